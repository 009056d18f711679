/*
 * Handles the server's load-battle command. It copies the command's background, field, music and
 * run flag into fresh battle data and builds an online battle screen on the same connection. It
 * then switches to that screen from the lobby screen given at construction, which is also set as
 * the screen to return to.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.online.commands.battle.start.LoadBattleCommand;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Opens the online battle the server set up: the battle screen mirrors it, with the background,
 * field and music the server chose, and goes back to the lobby screen afterwards.
 */
public class LoadBattleHandler implements PacketHandler<LoadBattleCommand> {

    public final BaseScreen lobbyScreen;

    public LoadBattleHandler(BaseScreen lobbyScreen) {
        this.lobbyScreen = lobbyScreen;
    }

    @Override
    public void handle(ConnectionHandler connection, LoadBattleCommand command) {
        BattleData data = new BattleData();
        data.setBackground(command.getBackground());
        data.setField(command.getField());
        data.setMusic(command.getMusic());
        data.setRun(command.isRun());

        // The battle reuses this connection and the global online information rather than opening
        // its own.
        OnlineBattleScreen battle = new OnlineBattleScreen(connection, Globals.getOnlineInformation());
        battle.setBattleData(data);
        // Set before the switch, so the battle already knows its return screen when it starts.
        battle.setNextScreen(lobbyScreen);
        lobbyScreen.switchTo(battle, FadeType.BATTLE_FADE_2);
    }
}
