/*
 * Shows a timed battle message for 1.5 seconds that the player cannot skip, and tells the owning
 * battle screen that the battle has ended once the message is disposed.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class BattleMessage extends MenuScreen2 {
    public LocalizedMessage message;
    public BattleScreen battle;

    public BattleMessage(LocalizedMessage message) {
        super(message);
        setStayTime(1.5f);
        this.message = message;
    }

    @Override
    public void skip() {
    }

    @Override
    public void dispose() {
        super.dispose();
        // Stays null unless init received a BattleScreen, so in that case disposing ends no
        // battle.
        if(battle != null){
            battle.handleBattleEnd();
        }
    }

    public BattleScreen getBattle() {
        return battle;
    }

    public LocalizedMessage getMessage() {
        return message;
    }

    @Override
    public void init(BaseScreen context) {
        super.init(context);
        if(context instanceof BattleScreen){
            this.battle = (BattleScreen) context;
        }
    }
}
