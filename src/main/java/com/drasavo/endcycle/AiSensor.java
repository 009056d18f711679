/*
 * Makes at most one one-cell move per update and none while a move is running, so the owner
 * travels cell by cell over several updates. When the hazard tracker reports the owner's cell as
 * threatened, it takes the first free, safe neighbour. Otherwise it steps toward the spawner's
 * target offset.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

/**
 * Moves an AI's entity one cell at a time: off a threatened cell onto a safe neighbour, or else
 * toward the place its next voc wants to be used from.
 */
public class AiSensor {
    /**
     * Neighbour offsets, tried in this order: +x, -x, +y, -y; if none is usable, the owner stays
     * put.
     */
    public static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    public final BattleAiController controller;

    public AiSensor(BattleAiController controller) {
        this.controller = controller;
    }

    public void update(float delta) {
        BattleEntity owner = controller.getOwner();
        if (owner.getCurrentMove() != null || !owner.isSelectable(false) || owner.isMoveLocked()) {
            return;
        }
        int x = owner.getGridX();
        int y = owner.getGridY();
        HazardTracker hazards = controller.getTargeter();
        if (hazards.isOwnerThreatened()) {
            for (int[] step : STEPS) {
                if (owner.canPlaceAt(x + step[0], y + step[1]) && !hazards.isThreatenedAt(x + step[0], y + step[1])) {
                    owner.startMove(MoveType.ANIMATED_TILE, x + step[0], y + step[1], 0);
                    return;
                }
            }
        } else {
            VocSpawner spawner = controller.getMover();
            if (spawner.hasTarget()) {
                // Only the sign matters: an offset of (-3, 2) gives a step of (-1, 1), tried as
                // (x, y+1) first and then as (x-1, y).
                int dx = Integer.signum(spawner.getOffsetX());
                int dy = Integer.signum(spawner.getOffsetY());
                // One axis at a time, across before along.
                if (dy != 0 && owner.canPlaceAt(x, y + dy) && !hazards.isThreatenedAt(x, y + dy)) {
                    owner.startMove(MoveType.ANIMATED_TILE, x, y + dy, 0);
                } else if (dx != 0 && owner.canPlaceAt(x + dx, y) && !hazards.isThreatenedAt(x + dx, y)) {
                    owner.startMove(MoveType.ANIMATED_TILE, x + dx, y, 0);
                }
            }
        }
    }
}
