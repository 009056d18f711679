/*
 * Shows a progress message that the user can't dismiss while an online battle is set up. init
 * turns on queuing for the connection and asks for battle info. Each update in state 1 then polls
 * the queue for a LoadBattleCommand. A received command sets state 3 and goes to
 * LoadBattleHandler. If the timeout BoundedFloat (bound 5, advanced by deltaTime) stops increasing
 * first, the screen sets state 2 and adds an error menu.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.commands.battle.start.LoadBattleCommand;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BattleSetupScreen extends NonDismissableMessage {

    public BoundedFloat timeout;
    public final ConnectionHandler connection;


    public BattleSetupScreen(ConnectionHandler connection) {
        super(MenuMessages.Online_Battle_Setup_Progress);
        timeout = new BoundedFloat(5f);
        this.connection = connection;
    }

    public void onBattleLoaded(ConnectionHandler handler, LoadBattleCommand message) {
        // State 3 is set before the battle is handled, so later updates no longer poll, because
        // update only acts in state 1.
        setState(3);
        BaseScreen screen = getScreen();
        new LoadBattleHandler(screen).handle(handler, message);
    }

    @Override
    public void init(BaseScreen transition) {
        super.init(transition);
        // Queuing is turned on before the request is sent, so the reply can be picked up from
        // getMessage in update.
        connection.setQueuing(true);
        connection.sendTCP(BattleCommands.GET_BATTLE_INFO);
    }

    @Override
    public void update(float deltaTime) {
        super.update(deltaTime);
        if (getState() == 1) {
            LoadBattleCommand command = connection.getMessage(LoadBattleCommand.class);
            if (command != null) {
                onBattleLoaded(connection, command);
            } else if (!timeout.increase(deltaTime)) {
                setState(2);
                getScreen().addObject(new MenuScreen2(MenuMessages.Online_Battle_Setup_Error));
            }
        }
    }
}
