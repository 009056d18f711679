/*
 * A stationary spawned entity that turns hits into healing. Each damage call counts hurtCount down
 * from 3; the hit that brings it to zero or below while the entity is alive kills it and adds the
 * missing health plus that hit to the shared battleState healing. It then queues an explosion hit
 * on its own tile. Heals are ignored, the tint fades as hits land, and in-range checks open only
 * once the count reaches zero.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.CColor;

public class HealingEntity extends SpawnedEntity implements Interactable {

    public CColor tintColor = new CColor();
    public int hurtCount;
    public HitProperty battleState;
    public static final int HURT_AMOUNT = 3;

    public HealingEntity(ID id, HitProperty battleState, int level, Party party, int xTile, int yTile) {
        super(id, battleState, level, party, xTile, yTile);
        setStationary(true);
        this.battleState = battleState;
        this.hurtCount = HURT_AMOUNT;
    }

    @Override
    public void attachToBattle(BattleScreen battle) {
        super.attachToBattle(battle);
        tintColor.set(getColor2());
    }

    @Override
    public void applyHeal(int amount, boolean canCrit) {
    }

    @Override
    public void damageUnlessBlocked(int amount) {
        // Decrements on every call, even after death, so the count can go below zero.
        hurtCount--;
        if (isAlive() && hurtCount <= 0) {
            // Example: max 100, current 60, hit 10 gives 100 - 60 + 10 = 50 healing.
            int healAmount = getMaxHealth() - getCurrentHealth() + amount;
            // Dealing full max health makes the kill certain whatever health remains.
            super.damageUnlessBlocked(getMaxHealth());
            boolean changedHealState = false;
            // The amount is added to every HEAL ailment; the plain healing counter is used only
            // when none exists.
            for (AilmentInflict state : battleState.getAilments()) {
                if (state.getType() == AilmentType.HEAL) {
                    state.setIntensity(state.getIntensity() + healAmount);
                    changedHealState = true;
                }
            }
            if (!changedHealState)
                battleState.setHealing(battleState.getHealing() + healAmount);

            DelayedHit.DelayedHitBuilder aHit = Effects.builderFor(battleState).setXTile(getGridX()).setYTile(getGridY()).setDuration(0.1f);
            aHit.setHitAction(Effects.createExplosion(isFlipped(), 2));
            Effects.applyHit(getBattle(), aHit.build());
        } else
            super.damageUnlessBlocked(amount);
    }

    @Override
    public void stunIfAlive() {
        super.stunIfAlive();
        // Zeroing the count makes the next hit trigger the heal burst.
        hurtCount = 0;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (isAlive() && hurtCount < HURT_AMOUNT) {
            // At 2 hits left the tint is 2/3 * 0.8 + 0.2 ≈ 0.733, and red keeps 0.5 + 0.5 * 0.733
            // ≈ 0.867, so the entity reddens as it darkens.
            float tint = hurtCount / (float) HURT_AMOUNT * 0.8f + 0.2f;
            setTint(tintColor.r * (0.5f + 0.5f * tint), tintColor.g * tint, tintColor.b * tint, getAlpha());
        }
    }

    @Override
    public boolean isInRange(BattleEntity attacker, int x, int y) {
        // A 3x3 square of panels centred on the entity.
        return hurtCount == 0 && x >= getGridX() - 1 && x <= getGridX() + 1
                && y >= getGridY() - 1 && y <= getGridY() + 1;
    }

    @Override
    public boolean isFinished(BattleEntity attacker) {
        return remove() || battleState.getHealing() == 0;
    }
}
