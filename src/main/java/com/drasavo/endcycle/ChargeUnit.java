/*
 * An enemy that is attack-locked, invincible and has no grid; its charge starts full and drains at
 * an accelerating rate while it can attack. Each update raises chargeRate, drains charge, and
 * calls discharge when charge empties. It then places the y origin according to the remaining
 * charge. discharge shakes the screen by pendingDamage, and attaching to a battle refills the
 * charge.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ChargeUnit extends Enemy {
    public BoundedFloat charge, chargeRate;
    public float baseOffset = -5;
    public float maxDistance = 100;
    /**
     * Used as the shake strength in discharge; a value of 0 means no shake.
     */
    public float pendingDamage;

    public ChargeUnit(String name, ID id, int level, Party party, int unit, int def) {
        super(name, id, level, party, VocElement.NORMAL, unit, def);
        charge = new BoundedFloat(0,1,1);
        chargeRate = new BoundedFloat(0.1f,10,5);
        setAttackLocked(true);
        setInvincible(true);
        setHasGrid(false);
        charge.toMax();
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public float getBaseOffset() {
        return baseOffset;
    }

    public float getCharge() {
        return charge.getVal();
    }

    public float getPendingDamage() {
        return pendingDamage;
    }

    public float getChargeRate() {
        return chargeRate.getSpeed();
    }

    public void discharge() {
        charge.toMin();
        updatePosition();
        if (pendingDamage != 0) {
            // Shakes by pendingDamage on both axes for 0.35.
            getScreen().shake(pendingDamage, pendingDamage, 0.35f);
        }
    }

    public void updatePosition() {
        // Origin y = charge * maxDistance + baseOffset; with the defaults, a charge of 1 gives 95
        // and a charge of 0 gives -5.
        setOriginY(getCharge() * maxDistance + baseOffset);
    }

    @Override
    public void attachToBattle(BattleScreen f) {
        // depth still holds its unset marker value
        boolean newEntity = getDepth() == Integer.MIN_VALUE;
        // The sentinel check must come before super.attachToBattle, which assigns the depth.
        super.attachToBattle(f);
        charge.toMax();
        if (newEntity) {
            // Only the first attach lowers the newly assigned depth by 1.05; later attaches leave
            // the depth unchanged.
            setDepth(getDepth() - 1.05f);
        }
        getField().addFieldFlicker(getParty(), getGridX(), getGridY(), true, 0.5f, 0);
    }

    @Override
    public boolean canAct() {
        // While any charge remains, the unit can act even if the base class says it cannot.
        return !charge.atMin() || super.canAct();
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public void setBaseOffset(float baseOffset) {
        this.baseOffset = baseOffset;
    }

    public void setPendingDamage(float pendingDamage) {
        this.pendingDamage = pendingDamage;
    }

    public void setChargeRate(float chargeRate) {
        this.chargeRate.setSpeed(chargeRate);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (isAlive() && canAttackNow()) {
            // The rate grows by its own value times delta, so the drain speeds up the longer the
            // unit can attack.
            chargeRate.increase(chargeRate.getVal() * delta);
            // discharge runs only when this frame's decrease call returns true and charge then
            // sits at its minimum.
            if (charge.decrease(delta * chargeRate.getVal()) && charge.atMin()) {
                discharge();
            }
        }
        // Runs every frame, even when the unit is dead or cannot attack, so the origin always
        // follows the current charge.
        updatePosition();
    }
}
