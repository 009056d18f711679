/*
 * Starts the battle and fills negative grid columns with attack-locked Azure_Agent entities, each
 * of which steps one tile right on a repeating timer.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleEntityRegistry;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

public class StormEntitiesScript extends BattleScript {


    private void moveEntity(BattleEntity entity) {
        entity.startMove(MoveType.ANIMATED_TILE, entity.getGridX() + 1, entity.getGridY(), 0f);
    }

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        battle.start();

        BattleEntityData data = BattleEntityRegistry.get(BattleEntities.Azure_Agent.getId());

        // 15 columns by 3 rows, each cell filled with a 60% chance, gives about 27 entities on
        // average, at x -3 to -17.
        for (int x = 0; x < 15; x++) {
            for (int y = 0; y < 3; y++) {
                if (MathUtils.randomBoolean(.6f)) {
                    BattleEntity entity = new BattleEntity(data, CustomCache.getRandom(data), -x - 3, y);
                    entity.setAttackLocked(true);
                    // A random start of up to 0.2 seconds staggers the entities; each one then
                    // steps every third of a second.
                    battle.getEffects().scheduleRepeating(() -> moveEntity(entity), MathUtils.random(0, .2f), 0.33333334f);
                    battle.spawnEntity(entity);
                }
            }
        }
    }

}
