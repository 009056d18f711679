/*
 * Spawns the entity described by a shell into the battle when the script starts, optionally
 * playing its backward-moving state.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.battle.BattleEntityShell;

public class AddEntityScript extends BattleScript {

    public boolean animation;
    public BattleEntityShell shell;

    {
        shell = new BattleEntityShell();
    }

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        BattleEntity entity = shell.getEntity();
        battle.spawnEntity(entity);

        // The state is set after spawning, so it applies to an entity already placed in the
        // battle.
        if (animation) {
            entity.setState(BattlePatchworkState.MOVING_BACKWARD);
        }
    }

}
