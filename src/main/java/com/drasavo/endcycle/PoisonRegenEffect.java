package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * Positive strength heals, negative strength damages; the total is |strength| percent of maximum
 * health spread over the duration.
 */
public class PoisonRegenEffect extends AilmentHolder {
    /**
     * Periodic timer for spawning particles.
     */
    public BoundedFloat timer = new BoundedFloat(0.1F);
    /**
     * Visualisation of this effect.
     */
    public ParticleLayer visuals;

    /**
     * Positive values heal the bearer, negative values damage it.
     */
    public float strength;

    /**
     * Internal accumulator. Applied once it reaches at least one whole point.
     */
    public double accumulated;

    /**
     * Creates an ailment that heals or damages the bearer based on a percentage of
     * its maximum health.
     */
    public PoisonRegenEffect() {
        super(10f);
        visuals = new ParticleLayer();
    }

    @Override
    public void apply(BattleEntity enemy, BattleEntity source, float duration, float strength) {
        // A negative duration from a NATURE source is halved, e.g. -4 becomes -2; every other
        // duration passes through unchanged.
        super.apply(enemy, source, (source.getElement() == VocElement.NATURE && duration < 0f) ? duration * 0.5f : duration, strength);
    }

    @Override
    public void onEnd() {
        // Status is refreshed only when the effect was a poison. The animation speed is always
        // reset because setIntensity changed it for either sign.
        if (getIntensity() < 0f) {
            getTarget().getHealth().updateDisplay();
        }
        //Reset animation speed
        getTarget().getAnimator().setCrushRate(1D);
        super.onEnd();
    }

    @Override
    public float getIntensity() {
        return strength;
    }

    /**
     * Heals or damages the bearer.
     * @param delta Time since last frame in seconds.
     */
    @Override
    public void update(float delta) {
        super.update(delta);

        if (strength != 0) {
            //Nothing happens while the battle is stopped
            if (!getTarget().getBattle().isStopped()) {
                //Amount is a percentage of the maximum health of the bearer
                double maxDamage = Math.abs(strength) * getTarget().getMaxHealth() * 0.01f;
                //Amount is spread out through the duration, each whole point is applied
                accumulated += delta * (1D / getTimer().getMax()) * maxDamage;
                if (accumulated >= 1D) {
                    // Only whole points are applied; the fraction stays in the accumulator, so
                    // nothing is lost between frames.
                    int applied = (int)accumulated;
                    if (getIntensity() > 0) {
                        getTarget().applyHeal(applied, false);
                    }
                    else {
                        getTarget().applyDamage(applied, false);
                    }
                    accumulated -= applied;
                }

                //Internal timer used to spawn a particle periodically
                if (!timer.increase(delta)) {
                    visuals.spawnParticle();
                    timer.toMin();
                }
            }
        }
    }

    @Override
    public void setIntensity(float strength) {
        this.strength = strength;

        // Zero strength counts as a buff.
        setEffectType(strength < 0 ? EffectType.NERF : EffectType.BUFF);

        BattleEntity target = getTarget();
        // Before the effect has a bearer only the value and effect type change.
        if (target != null) {
            if (strength > 0) {
                target.getAnimator().getCrushMeter().toMin();
                target.getAnimator().setCrushRate(0.8F);
                ParticleEffect.attachTo(new BuffVisualEffect(new Color(0.9f, 0.2f, 0.1f, 1f)), target);
                target.playSound(Sounds.battle_ailments_regen);
            }
            else if (strength < 0) {
                target.getAnimator().setCrushRate(1.2F);
                target.playSound(Sounds.battle_ailments_poisoned);
            }

            if (strength != 0) {
                // Removed before adding so repeated calls never put the layer into the battle
                // twice.
                target.getBattle().removeObject(visuals);
                target.getBattle().addObject(visuals, true);
            }
        }
    }

    /**
     * Visualisation layer of the ailment.
     */
    public class ParticleLayer extends BaseScreenObject {
        /**
         * Rising particles representing the status.
         */
        public List<BobbingSprite> particles = new ArrayList<BobbingSprite>();

        @Override
        public void init(BaseScreen transition) {
            particles.clear();
        }

        @Override
        public float getComparisonKey() {
            // One below the bearer's key, so the layer sorts just before the bearer.
            return getTarget().getComparisonKey() - 1f;
        }

        @Override
        public byte getLayer() {
            return getTarget().getLayer();
        }

        @Override
        public boolean remove() {
            // The layer leaves the battle together with the expired ailment.
            return isExpired();
        }

        /**
         * Draw all rising particles on the position of the bearer.
         * @param batch Graphics to draw with.
         */
        @Override
        public void draw(DrawBatch batch, float posX, float posY) {
            BattleEntity bearer = getTarget();
            // Particles rise only half as far as the bearer's elevation.
            posY += bearer.getElevation() * 0.5f;
            for (int i = 0; i < particles.size(); i++) {
                particles.get(i).draw(batch, posX + bearer.getX(), posY + bearer.getY());
            }
        }

        /**
         * Spawns a new particle.
         */
        public void spawnParticle() {
            Color color = getIntensity() > 0 ? Color.GREEN : Color.PURPLE;
            AnimatedDrawable graphic = (getIntensity() < 0 ? Drawables.Visuals_Poison : Drawables.Visuals_Heal_Middle).getImage();
            float x = MathUtils.random(-14, 14);
            float y = MathUtils.random(-5, 15);
            BobbingSprite drawable = new BobbingSprite(graphic, x, y, false);
            drawable.setTint(color);
            drawable.setTintA(0f);
            particles.add(drawable);
        }

        /**
         * Updates all rising particles that belong to this status effect.
         * @param delta Time since last frame in seconds.
         */
        @Override
        public void update(float delta) {
            // Iterates backwards so removing a finished particle does not skip the next one.
            for (int i = particles.size() - 1; i >= 0; i--) {
                BobbingSprite particle = particles.get(i);
                particle.update(delta);
                if (particle.isAnimationDone()) {
                    particles.remove(i);
                }
            }
        }
    }
}
