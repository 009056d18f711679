/*
 * Freeze ailment with a base duration of 2.0. apply shows a frozen overlay and registers the
 * effect as a battle event listener and as a condition on the target's stun gate; test holds until
 * expiry. While active, update slows an idle target's timer to 0.6 and ends the effect early if
 * the target carries an Immunity ailment. A fire hit sets the ailment timer to its minimum unless
 * it is at max. onEnd undoes the registrations and replaces the overlay with a burst of ice
 * chunks.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Ice effect.
 *
 */
public class FreezeEffect extends AilmentHolder implements ConditionList.TransientCondition, EventHandler {

    public OverlayEffect frozenEffect;

    public FreezeEffect() {
        super(2.0f);
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(final BattleEntity source, final BattleEntity target, final float power, float duration) {
        if (target.getElement() == VocElement.WATER) {
            // A zero duration is first replaced by the base one so the halving has a value to act
            // on; a water target then gets 1.0 from the base 2.0.
            if (duration == 0) {
                duration = getDuration();
            }
            duration *= 0.5f;
        }
        super.apply(source, target, power, duration);
        frozenEffect = new OverlayEffect(target, Drawables.Frozen.get(), false);
        // Overlay y is 4 minus half the target height, e.g. height 20 gives -6.
        frozenEffect.setY((4f - target.getHeight() * 0.5f));
        target.getBattle().addListener(this);
        target.getBattle().addObject(frozenEffect, true);
        target.playSound(Sounds.battle_ailments_freeze);
        target.getStunGate().add((ConditionList.TransientCondition) this);
        target.clearMove();
    }

    @Override
    public void update(final float delta) {
        super.update(delta);
        if (!isExpired()) {
            if (getTarget().isState(BattlePatchworkState.IDLE)) {
                getTarget().getTimer().setSpeed(0.6);
            }
            for (final AilmentState state : getTarget().getAilments().getAll()) {
                if (state.getAilment2() instanceof Immunity) {
                    end();
                    break;
                }
            }
        }
    }

    @Override
    public boolean test(final BattleEntity entity) {
        return !isExpired();
    }

    @Override
    public void onEnd() {
        super.onEnd();
        BattleEntity target = getTarget();
        target.setOriginX(0f);
        target.setHeightOffset(0f);
        // Undoes the two registrations made in apply.
        target.getStunGate().remove(this);
        target.getBattle().removeListener(this);
        if (target.isState(BattlePatchworkState.IDLE)) {
            getTarget().getTimer().setSpeed(1f);
        }
        if (frozenEffect != null) {
            target.getBattle().removeObject(frozenEffect);
            final ParticleEmitter emitter = new ParticleEmitter(DrawableSets.iceChunkFrames(), 15, target.getX(), target.getY(), target.getLayer());
            // A comparison key one below the target's places the burst just before it in that
            // ordering.
            emitter.setComparisonKey(target.getComparisonKey() - 1f);
            emitter.setOneShot(true);
            emitter.setRadius(frozenEffect.getDrawable().getWidth() * 0.5f);
            emitter.setVelocity(8.5f);
            target.playSound(Sounds.battle_programs_ice_break);
            target.getBattle().addObject(emitter, true);
        }
    }

    @Override
    public void handle(final GameEvent event) {
        if (event.getType() == EventType.BATTLE_HIT_HURT) {
            if (((HitProperty) event.getArgument(0)).getElement() == VocElement.FIRE) {
                if (!getTimer().atMax()) {
                    getTimer().toMin();
                }
            }
        }
    }

}
