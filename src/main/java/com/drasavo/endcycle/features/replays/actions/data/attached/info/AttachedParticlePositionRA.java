/*
 * Snapshots the position, scale and alignment of an overlay effect. Update copies six values from
 * the effect, and apply sets them back in the same order.
 */
package com.drasavo.endcycle.features.replays.actions.data.attached.info;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.attached.AttachedParticleInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AttachedParticlePositionRA
extends AttachedParticleInfoRA {

    public float x;
    public float y;

    /**
     * Scale starts at 1 and alignment at 0, so a snapshot not yet updated, such as one from
     * createNext, holds these defaults.
     */
    public float scaleX = 1;
    public float scaleY = 1;

    public int hAlign = 0;
    public int vAlign = 0;

    public AttachedParticlePositionRA(long id, OverlayEffect object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        x = object.getX();
        y = object.getY();
        scaleX = object.getScaleX();
        scaleY = object.getScaleY();
        hAlign = object.getHAlign();
        vAlign = object.getVAlign();
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, OverlayEffect object) {
        object.setX(x);
        object.setY(y);
        object.setScaleX(scaleX);
        object.setScaleY(scaleY);
        object.setHAlign(hAlign);
        object.setVAlign(vAlign);
    }

    @Override
    public AttachedParticleInfoRA createNext() {
        return new AttachedParticlePositionRA(id, object);
    }

}
