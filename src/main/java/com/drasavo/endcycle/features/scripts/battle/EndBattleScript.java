/*
 * Ends the battle when the script starts: with win set, the player's party is given victory;
 * otherwise the battle is lost.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleScreen;

public class EndBattleScript extends BattleScript {

    public boolean win;

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        if (win) {
            battle.endWithVictory(battle.getPlayerParty());
        } else {
            battle.onDefeat();
        }
    }
}
