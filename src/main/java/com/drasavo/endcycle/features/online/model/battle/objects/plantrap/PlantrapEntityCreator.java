/*
 * Records a PlantrapEntity's drawable state, color, tile coordinates and maximum turn count.
 * create then builds a client entity from them, sets its color and passes it through applyAll.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.plantrap;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.PlantrapEntity;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class PlantrapEntityCreator extends ScreenObjectCreator<PlantrapEntity> {
    public DrawableState drawable;

    public Color color;

    public int xTile;
    public int yTile;
    public int toHit;

    public PlantrapEntityCreator() {
    }

    public PlantrapEntityCreator(PlantrapEntity plantrapEntity) {
        this.drawable = plantrapEntity.getDrawable();
        this.color = plantrapEntity.getColor();
        this.xTile = plantrapEntity.getXTile();
        this.yTile = plantrapEntity.getYTile();
        // toHit holds the maximum turn count, and create passes it as the constructor's turn
        // argument.
        this.toHit = plantrapEntity.getMaxTurns();
    }

    @Override
    public PlantrapEntity create(OnlineClientGameScreen gameScreen, float messageTimeSent) {
        // The second constructor argument is always null for entities built here.
        PlantrapEntity result = new PlantrapEntity(drawable, null , toHit, xTile, yTile);
        // The color is set before applyAll runs, so anything applied afterwards finds the color
        // already in place.
        result.setColor(color);
        applyAll(gameScreen, result, messageTimeSent);

        return result;
    }
}
