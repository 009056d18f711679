package com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling;

import com.drasavo.endcycle.ChargeUnit;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityInfo;

/**
 * Syncs movability, and pins the offsets while the entity cannot move.
 */
public class FallingEntityMoveInfo extends BattleEntityInfo<ChargeUnit> {

    public boolean moveable;
    public float xOffset, yOffset;

    @Override
    public void apply(final OnlineClientGameScreen screen, final ChargeUnit object, final float alpha) {
        object.setMoveable(moveable);
        // When the entity is not movable, any pending move is cleared first, so the pinned offsets
        // are not overwritten by it.
        if (!moveable) {
            object.clearMove();
            object.setXOffset(xOffset);
            object.setYOffset(yOffset);
        }
    }

    @Override
    public boolean isDifferent(final ChargeUnit duplicate) {
        // The offsets only count while the entity is not movable. While it moves they drift
        // locally and are not resent.
        return duplicate.canMove(false, false) != moveable || (!moveable && (xOffset != duplicate.getXOffset() || yOffset != duplicate.getYOffset()));
    }

    @Override
    public void update(final ChargeUnit object) {
        moveable = object.isMoveable();
        xOffset = object.getXOffset();
        yOffset = object.getYOffset();
    }

}
