/*
 * Mirrors a PlantrapEntity's remaining turn count in hit and moves a client entity toward that
 * count.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.plantrap;

import com.drasavo.endcycle.PlantrapEntity;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class PlantrapEntityInfo extends ScreenObjectInfo<PlantrapEntity, PlantrapEntity> {
    public int hit;


    @Override
    public void apply(OnlineClientGameScreen gameScreen, PlantrapEntity gameObject, float messageTimeSent) {
        // A hit of zero detaches an entity that still has turns left. Otherwise advanceTurn is
        // called at most once for each apply, and only while the remaining count exceeds hit. For
        // example, with remaining 3 and hit 1 it is called once, and a count at or below hit is
        // left alone.
        if (hit == 0) {
            if (gameObject.getRemainingTurns() > 0) {
                gameObject.detach();
            }
        } else if (gameObject.getRemainingTurns() > hit) {
            gameObject.advanceTurn();
        }
    }

    @Override
    public boolean isDifferent(PlantrapEntity gameObject) {
        return gameObject.getRemainingTurns() != hit;
    }

    @Override
    public void update(PlantrapEntity gameObject) {
        this.hit = gameObject.getRemainingTurns();
    }
}
