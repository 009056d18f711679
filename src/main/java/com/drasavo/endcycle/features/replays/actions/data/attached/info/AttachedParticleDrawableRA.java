/*
 * Snapshots the drawable and tint colour of an overlay effect, recording them in update and
 * restoring them in apply.
 */
package com.drasavo.endcycle.features.replays.actions.data.attached.info;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.attached.AttachedParticleInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AttachedParticleDrawableRA
extends AttachedParticleInfoRA {

    public Drawable drawable;
    /**
     * Starts as libGDX's default Color with every component zero and keeps this one instance,
     * because update and apply copy component values rather than swapping Color references.
     */
    public Color tint = new Color();

    public AttachedParticleDrawableRA(long id, OverlayEffect object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        // A new Drawable is built from the current one on each update, while apply hands this
        // stored instance itself to the effect.
        drawable = new Drawable(object.getDrawable());
        tint.set(object.getTint());
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, OverlayEffect object) {
        object.setDrawable(drawable);
        object.getTint().set(tint);
    }

    @Override
    public AttachedParticleInfoRA createNext() {
        return new AttachedParticleDrawableRA(id, object);
    }

}
