/*
 * Jitters a named entity, or the user, sideways on each update while the battle is not stopped.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;

public class ShakeEntityScript extends BattleScript {

    public String name;
    public float intensity;
    public transient BattleEntity entity;

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        entity = battle.findEntityByName(name);
        if (entity == null) {
            entity = getUser();
        }
    }

    @Override
    public void update(float delta) {
        if (!getBattle().isStopped()) {
            // The offset is random in [-intensity, intensity]; intensity 2 gives a value from -2
            // to 2 on each frame.
            entity.setOriginX(MathUtils.random(-intensity, intensity));
        }
    }

}
