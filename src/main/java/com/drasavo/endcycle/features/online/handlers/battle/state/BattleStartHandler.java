/*
 * Starts the battle screen it was built with whenever the callback fires, and ignores the
 * connection handler it is passed.
 */
package com.drasavo.endcycle.features.online.handlers.battle.state;

import com.drasavo.endcycle.ConnectionHandlerCallback;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import lombok.NonNull;

public class BattleStartHandler implements ConnectionHandlerCallback {

    @NonNull
    public final BattleScreen battle;

    public BattleStartHandler(@NonNull BattleScreen battle) {
        // This check makes a null battle fail at construction rather than later, inside handle.
        if (battle == null) {
            throw new NullPointerException("battle");
        }
        this.battle = battle;
    }

    @Override
    public void handle(ConnectionHandler handler) {
        battle.start();
    }
}
