/*
 * Syncs the entity's gauges by index. update snapshots value, maximum and rate into new VocGauge
 * objects built with a null first argument, and apply copies rate, value and maximum onto the
 * entity's gauge at each index.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.VocGauge;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

import java.util.ArrayList;
import java.util.List;

public class BattleEntityVocGaugeInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public List<VocGauge> gauges = new ArrayList<>();

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        // The entity's gauges are addressed by the same index as the snapshot list.
        for (int i = 0; i < gauges.size(); i++) {
            VocGauge gauge = gauges.get(i);
            VocGauge gauge0 = object.getGauge(i);
            gauge0.setRate(gauge.getRate());
            gauge0.setValue(gauge.getValue());
            gauge0.setMaxValue(gauge.getMaxValue());
        }
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        if (object.getGauges().size() != gauges.size()) {
            return true;
        }
        for (int i = 0; i < gauges.size(); i++) {
            VocGauge gauge = gauges.get(i);
            VocGauge gauge0 = object.getGauge(i);
            // A rising value is not a change. Example: snapshot 10 and entity 14 is not different,
            // and the snapshot becomes 14; if the entity later reads 9, isDifferent returns true.
            // isDifferent therefore writes into the snapshot as it checks.
            if (gauge.getMaxValue() != gauge0.getMaxValue() || gauge.getRate() != gauge0.getRate()
                    || gauge.getState() != gauge0.getState() || gauge0.getValue() < gauge.getValue()) {
                return true;
            }
            // Track the entity's progress so that only drops count as a change
            gauge.setValue(gauge0.getValue());
        }
        return false;
    }

    @Override
    public void update(BattleEntity object) {
        gauges.clear();
        for (VocGauge gauge : object.getGauges()) {
            gauges.add(new VocGauge(null, gauge.getValue(), gauge.getMaxValue(), gauge.getRate()));
        }
    }
}
