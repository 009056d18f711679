/*
 * Does all its work once in init, after the base init: it finds a target entity, asks the battle
 * to zoom on it, and can halt the battle for the zoom time.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;

/**
 * Zooms the camera onto the named entity, or the user when none has that name, for the given time;
 * with stop set the battle halts meanwhile.
 */
public class ZoomOnEntityScript extends BattleScript {

    public String name;
    public float zoom = 1.35f;
    public float time = 0.7f;
    public boolean stop;

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        BattleEntity entity = battle.findEntityByName(name);
        if (entity == null) {
            // If neither the named entity nor a user exists, the script does nothing.
            entity = getUser();
        }
        if (entity != null) {
            // With the defaults, this zooms to 1.35 for 0.7 s.
            battle.zoomOn(entity, zoom, time, 7.0f);
            // The halt happens only in STATE_IN_BATTLE, so stop has no effect in other battle
            // states.
            if (stop && battle.isState(BattleScreen.STATE_IN_BATTLE)) {
                battle.haltFor(time, null);
            }
        }
    }
}
