/*
 * A status effect that scales the damage and crush power of its target's casts by multiplier + 1.
 * apply clamps power, registers the effect with the target's battle and plays a sound chosen by
 * sign. handle rewrites the pending hit on each of the target's casts. onEnd zeroes the multiplier
 * and unregisters the effect.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class DamageBoostEffect extends AilmentHolder implements EventHandler {

    public float multiplier;

    public DamageBoostEffect() {
        super(10);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float power, float extra) {
        // Power is limited to -1..1 before the base apply; a negative power selects the weakening
        // sound.
        power = MathUtils.clamp(power, -1f, 1f);
        super.apply(source, target, power, extra);
        target.getBattle().addListener(this);
        target.playSound(power < 0 ? Sounds.battle_ailments_meak : Sounds.battle_ailments_berserk);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Zeroing the multiplier also makes isExpired true, even if the base timer has not run
        // out.
        setIntensity(0);
        getTarget().getBattle().removeListener(this);
    }

    @Override
    public float getIntensity() {
        return multiplier;
    }

    @Override
    public void handle(GameEvent e) {
        if (e.getType() == EventType.BATTLE_CAST && e.getTrigger() == getTarget()) {
            HitProperty hit = getTarget().getPendingAttack().getHitProperty();
            // With multiplier 0.5, a 40-damage hit becomes (int)(40 * 1.5) = 60; with -0.5 it
            // becomes 20. The int cast truncates toward zero.
            hit.setDamage((int) (hit.getDamage() * (multiplier + 1)));
            hit.setCrushPower((int) (hit.getCrushPower() * (multiplier + 1)));
        }
    }

    @Override
    public boolean isExpired() {
        return super.isExpired() || multiplier == 0;
    }

    @Override
    public void setIntensity(float multiplier) {
        this.multiplier = multiplier;
        // The multiplier's sign picks the effect type; exactly 0 counts as a buff.
        setEffectType(multiplier < 0 ? EffectType.NERF : EffectType.BUFF);
    }
}
