/*
 * An attached effect that scales and fades a particle label using one bounded value. start puts
 * the value at its maximum. update moves it one way while the attached particle is active and the
 * other way once the particle is inactive. The effect is done when the value is at its maximum.
 */
package com.drasavo.endcycle.screens.battle.entities.data.attached.transitions;

import com.drasavo.endcycle.AttachedEffect;
import com.drasavo.endcycle.LabelBuilder;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

@KeepClass
public class ScaleDownTransition extends AttachedEffect {

    public transient final BoundedFloat scale = new BoundedFloat(1, 3, 8);

    @Override
    public void draw(LabelBuilder particle) {
        // Alpha is 1 minus the value's percentage, so the label is fully transparent at the
        // maximum. The particle's existing scale is multiplied by the value.
        particle.setAlpha(1 - scale.getPercentage())
                .setScaleXY(particle.getScaleX() * scale.getVal(),
                            particle.getScaleY() * scale.getVal());
    }

    @Override
    public boolean isDone() {
        return scale.atMax();
    }

    @Override
    public void start(OverlayEffect particle) {
        super.start(particle);
        scale.toMax();
    }

    @Override
    public void update(float delta) {
        // Passes the inverse of the particle's active flag, which is the opposite of what
        // ScaleUpTransition passes.
        scale.move(!getAttachedParticle().isActive(), delta);
    }
}
