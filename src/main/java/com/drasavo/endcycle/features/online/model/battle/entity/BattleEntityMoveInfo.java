/*
 * Syncs whether the entity may move. update samples canAttackNow, isDifferent compares against
 * canAct(false, false), and apply sets the stun lock to the flag and clears any pending move when
 * it is false.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityMoveInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public boolean moveable;

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setStunLocked(moveable);
        if (!moveable) {
            object.clearMove();
        }
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return object.canAct(false, false) != moveable;
    }

    @Override
    public void update(BattleEntity object) {
        moveable = object.canAttackNow();
    }
}
