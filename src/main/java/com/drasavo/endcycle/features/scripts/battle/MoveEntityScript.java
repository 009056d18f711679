/*
 * Moves a named entity, or the script's user if no name matches, to a grid cell when the script
 * starts.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

public class MoveEntityScript extends BattleScript {

    public String name;
    public int x, y;
    public MoveType moveType;
    public boolean relative, check;

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        BattleEntity entity = battle.findEntityByName(name);
        if (entity == null) {
            entity = getUser();
        }

        if (entity != null) {
            int gridX = x;
            int gridY = y;
            // Relative targets add the entity's own cell: at (2, 1) with x 1 and y 0 it moves to
            // (3, 1).
            if (relative) {
                gridX += entity.getGridX();
                gridY += entity.getGridY();
            }

            // Placement is checked only when check is set; otherwise the move starts
            // unconditionally.
            if (!check || entity.canPlaceAt(gridX, gridY)) {
                entity.startMove(moveType, gridX, gridY, 0f);
            }
        }
    }
}
