/*
 * Snapshot of a BlinkingTimer's gauge value and gauge maximum.
 */
package com.drasavo.endcycle.features.online.model.battle.field.types;

import com.drasavo.endcycle.BlinkingTimer;
import com.drasavo.endcycle.features.online.model.battle.field.FieldTypeInfo;

public class ExpiringTileInfo implements FieldTypeInfo<BlinkingTimer> {

    public float timeout;
    public float max;

    @Override
    public void apply(BlinkingTimer type) {
        type.getGauge().setVal(timeout);
        type.getGauge().setMax(max);
    }

    @Override
    public boolean isDifferent(BlinkingTimer type) {
        // Only a drop below the snapshot counts: with timeout 5, a gauge at 4 is different but a
        // gauge at 6 is not. A ready timer or a changed max also counts.
        return type.isReady() || type.getGauge().getVal() < timeout || type.getGauge().getMax() != max;
    }

    @Override
    public void update(BlinkingTimer entity) {
        timeout = entity.getGauge().getVal();
        max = entity.getGauge().getMax();
    }
}
