/*
 * Syncs the entity's grid cell and whether it occupies panels. apply releases the cells at the old
 * coordinates, moves the entity, then claims the cells at the new ones, both steps only while the
 * entity is in a battle. This order frees the old cells and not the new ones. isUdp answers false
 * for this info.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityTileInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public boolean occupyPanels;
    public int xTile, yTile;

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setHasGrid(occupyPanels);
        if (object.getBattle() != null) {
            object.releaseGridCells();
        }
        object.setGridCoords(xTile, yTile);
        if (object.getBattle() != null) {
            object.claimGridCells();
        }
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return xTile != object.getGridX() || yTile != object.getGridY() || occupyPanels != object.hasGrid();
    }

    @Override
    public void update(BattleEntity object) {
        xTile = object.getGridX();
        yTile = object.getGridY();
        occupyPanels = object.hasGrid();
    }

    @Override
    public boolean isUdp() {
        return false;
    }
}
