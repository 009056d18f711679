/*
 * Extends the scale-up transition with a speed change. When the scale reaches its maximum, the
 * attached particle is deactivated and its animation state is stored in anim. From then on, each
 * update advances anim at a changing rate: it accelerates to 3 when speedup is set, otherwise it
 * decelerates to 0. draw passes anim to the label as its maximum width.
 */
package com.drasavo.endcycle.screens.battle.entities.data.attached.transitions;

import com.drasavo.endcycle.LabelBuilder;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class SpeedTransition extends ScaleUpTransition {

    public boolean speedup;
    public transient float speed, increase, anim;

    @SuppressWarnings("unused") public SpeedTransition() {}
    public SpeedTransition(boolean speedup) {
        this.speedup = speedup;
    }

    @Override
    public void draw(LabelBuilder particle) {
        super.draw(particle);
        if (anim != 0) {
            particle.setMaxWidth((double) anim);
        }
    }

    public boolean speedLimit() {
        // Exact float comparison works because the update clamps speed with min and max to exactly
        // 3.0 or 0.0.
        return speedup ? (speed == 3.0F) : (speed == 0.0F);
    }

    @Override
    public void start(OverlayEffect particle) {
        super.start(particle);
        speed    = 1;
        // Starting from speed 1, speeding up at 4 per unit of delta reaches 3 after 0.5. Slowing
        // down at 1 per unit reaches 0 after 1.
        increase = speedup ? 4.0F : 1.0F;
    }

    @Override
    public void update(float delta) {

        // After the scale reaches its maximum, the parent update is skipped until the speed hits
        // its limit.
        if (!scale.atMax() || speedLimit()) {

            super.update(delta);

            if (scale.atMax()) {

                getAttachedParticle().setActive(false);
                anim = getAttachedParticle().getAnimState();
            }
        }

        // An anim of 0 means no animation state has been captured, so nothing advances.
        if (anim != 0) {

            if (speedup) {

                speed = Math.min(speed + increase * delta, 3.0F);

                // The rate is never below 1. For example, with delta 0.1, speed goes from 1 to 1.4
                // and anim grows by 0.14.
                anim += delta * Math.max(speed, 1.0F);

            } else {

                speed = Math.max(speed - increase * delta, 0.0F);

                // The rate is capped at 1 and falls to 0, so anim stops advancing.
                anim += delta * Math.min(speed, 1.0F);
            }
        }
    }
}
