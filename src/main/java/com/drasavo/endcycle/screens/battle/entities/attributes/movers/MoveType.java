/*
 * Maps each movement kind to a constructor reference that builds a Mover for a BattleEntity. get
 * builds a new mover for the given owner on each call.
 */
package com.drasavo.endcycle.screens.battle.entities.attributes.movers;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleMoveAction;
import com.drasavo.endcycle.InstantMover;
import com.drasavo.endcycle.InstantTileMover;
import com.drasavo.endcycle.Mover;
import com.drasavo.endcycle.MovingTileMover;
import com.drasavo.endcycle.PlayerMover;
import com.drasavo.endcycle.StationaryTracker;
import com.drasavo.endcycle.TimedMovement;
import com.drasavo.utils.java.Function;

public enum MoveType {

    MOCK_TILE(StationaryTracker::new),
    ANIMATED_TILE(TimedMovement::new),
    PLAYER(PlayerMover::new),

    INSTANT(InstantMover::new),
    INSTANT_TILE(InstantTileMover::new),
    MOVING_TILE(MovingTileMover::new),
    ANIMATED_MOVING_TILE(BattleMoveAction::new);

    /**
     * The field is public and not final, so it can be reassigned after the enum is loaded. get
     * checks it for null for that reason.
     */
    public Function<BattleEntity, Mover> moverFunction;

    MoveType(Function<BattleEntity, Mover> moverFunction) {
        this.moverFunction = moverFunction;
    }

    public Mover get(BattleEntity owner) {
        // Returns null rather than throwing when no mover function is set.
        return moverFunction == null ? null : moverFunction.apply(owner);
    }
}
