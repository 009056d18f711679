/*
 * Tracks whether a ChargeUnit may move and, when it may not, the origin it is pinned to. For a
 * locked unit, apply sets the lock, clears pending movement and sets that origin.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling;

import com.drasavo.endcycle.ChargeUnit;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityInfo;

public class FallingEntityMoveInfo extends BattleEntityInfo<ChargeUnit> {

    public boolean moveable;
    public float xOffset, yOffset;

    @Override
    public void apply(final OnlineClientGameScreen screen, final ChargeUnit object, final float alpha) {
        object.setMoveLocked(!moveable);
        if (!moveable) {
            object.clearMove();
            object.setOriginX(xOffset);
            object.setOriginY(yOffset);
        }
    }

    @Override
    public boolean isDifferent(final ChargeUnit duplicate) {
        // A difference is either a lock mismatch or, while locked, an origin mismatch by exact
        // float comparison. For example, a snapshot locked with xOffset 2 and yOffset 4, checked
        // against a locked duplicate at origin (2, 3), reports true.
        return !duplicate.isMoveLocked() != moveable || (!moveable && (xOffset != duplicate.getOriginX() || yOffset != duplicate.getOriginY()));
    }

    @Override
    public void update(final ChargeUnit object) {
        moveable = !object.isMoveLocked();
        // The origin is recorded even when the unit is moveable, but it is only compared or
        // applied while the unit is locked.
        xOffset = object.getOriginX();
        yOffset = object.getOriginY();
    }

}
