/*
 * Carries six boolean entity flags: update reads them from the entity, isDifferent compares them
 * one by one, and apply writes them back. The fields pair with the entity's accessors as the code
 * gives them: hideHealth with attack lock, invisible with hidden, updateable with active, vital
 * with ready, uncastable with blocking, turned with flipped.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityAttributesInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    /**
     * Public fields, also reachable through the bean-style getters and setters below.
     */
    public boolean hideHealth, invisible, updateable, vital, uncastable, turned;

    public boolean isHideHealth() {
        return hideHealth;
    }

    public void setHideHealth(boolean hideHealth) {
        this.hideHealth = hideHealth;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isTurned() {
        return turned;
    }

    public void setTurned(boolean turned) {
        this.turned = turned;
    }

    public boolean isUncastable() {
        return uncastable;
    }

    public void setUncastable(boolean uncastable) {
        this.uncastable = uncastable;
    }

    public boolean isUpdateable() {
        return updateable;
    }

    public void setUpdateable(boolean updateable) {
        this.updateable = updateable;
    }

    public boolean isVital() {
        return vital;
    }

    public void setVital(boolean vital) {
        this.vital = vital;
    }

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setAttackLocked(hideHealth);
        object.setHidden(invisible);
        object.setActiveLocked(updateable);
        object.setFlipped(turned);
        object.setReady(vital);
        object.setBlocking(uncastable);
        // Checked only after all six setters, so isReadyToAct sees the new flags; an entity that
        // is attacking but not ready to act then has its attack cancelled.
        if (!object.isReadyToAct() && object.isAttacking())
            object.cancelAttack();
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        // A mismatch in any one of the six flags counts as a change.
        return object.isFlipped() != turned || hideHealth != object.isAttackLocked() ||
                invisible != object.isHiddenLocked() || updateable != object.isActive() ||
                vital != object.isReady() || uncastable != object.isBlocking();
    }

    @Override
    public void update(BattleEntity object) {
        // Each flag is read from the same getter that isDifferent compares against.
        vital = object.isReady();
        hideHealth = object.isAttackLocked();
        invisible = object.isHiddenLocked();
        updateable = object.isActive();
        uncastable = object.isBlocking();
        turned = object.isFlipped();
    }
}
