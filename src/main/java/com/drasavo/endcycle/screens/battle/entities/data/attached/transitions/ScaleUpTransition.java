/*
 * An attached effect that multiplies a particle label's scale by a bounded value. start puts the
 * value at its minimum. update moves the value according to whether the attached particle is
 * active. The effect counts as done only when the value is back at its minimum.
 */
package com.drasavo.endcycle.screens.battle.entities.data.attached.transitions;

import com.drasavo.endcycle.AttachedEffect;
import com.drasavo.endcycle.LabelBuilder;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

@KeepClass
public class ScaleUpTransition extends AttachedEffect {

    public transient final BoundedFloat scale = new BoundedFloat(0, 1, 8);

    @Override
    public void draw(LabelBuilder particle) {
        // The value multiplies the particle's own scale rather than replacing it.
        particle.setScaleXY(particle.getScaleX() * scale.getVal(),
                            particle.getScaleY() * scale.getVal());
    }

    @Override
    public boolean isDone() {
        return scale.atMin();
    }

    @Override
    public void start(OverlayEffect particle) {
        super.start(particle);
        scale.toMin();
    }

    @Override
    public void update(float delta) {
        scale.move(getAttachedParticle().isActive(), delta);
    }
}
