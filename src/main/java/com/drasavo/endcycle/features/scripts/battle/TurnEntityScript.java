/*
 * Sets the facing of a named entity, or of the user, when the script starts.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;

public class TurnEntityScript extends BattleScript {

    public String name;
    public boolean turned;
    public boolean flip;

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        BattleEntity entity = battle.findEntityByName(name);
        if (entity == null) {
            entity = getUser();
        }

        if (entity != null) {
            // flip inverts the current facing and ignores turned; otherwise the facing is set to
            // turned.
            if (flip) {
                entity.setFlipped(!entity.isFlipped());
            } else {
                entity.setFlipped(turned);
            }
        }
    }
}
