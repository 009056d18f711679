/*
 * Holds a non-dismissable start message while an online battle is being started with the other
 * side. It registers itself for BattleCommands packets on init. In state 1, update advances
 * startDelay and sends START_BATTLE when the delay is at its maximum, and otherwise advances a
 * timeout that ends in a LostConnectionScreen. Any incoming BattleCommands packet unregisters the
 * handler, moves to state 2 and starts the lobby battle.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class OnlineBattleStartScreen extends NonDismissableMessage implements PacketHandler<BattleCommands> {

    public BoundedFloat startDelay = new BoundedFloat(1.5f);
    public BoundedFloat timeout = new BoundedFloat(5);
    public final OnlineBattleScreen lobby;
    public final ConnectionHandler connectionHandler;

    public OnlineBattleStartScreen(OnlineBattleScreen lobby) {
        super(MenuMessages.Online_Battle_Start);
        this.lobby = lobby;
        connectionHandler = lobby.getConnectionHandler();
    }

    @Override
    public void handle(ConnectionHandler connectionHandler, BattleCommands event) {
        // Unregistering and leaving state 1 first stops the countdown in update, so no timeout
        // screen is scheduled after the battle starts.
        stopListening();
        lobby.start();
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        connectionHandler.getMessageReceiver().register(BattleCommands.class, this);
    }

    @Override
    public void setState(int state) {
        super.setState(state);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Returns false for the two battle-role keys and true for every other input.
        return !event.matchesKey(KeyCode.BATTLE_ROLE_LEFT) && !event.matchesKey(KeyCode.BATTLE_ROLE_RIGHT);
    }

    @Override
    public void update(float delta) {
        if (getState() == 1) {
            // The timeout advances only on frames where startDelay.increase returns false, and the
            // connection counts as lost once timeout.increase also returns false.
            if (startDelay.increase(delta)) {
                if (startDelay.atMax()) {
                    lobby.getConnectionHandler().sendTCP(BattleCommands.START_BATTLE);
                }
            } else if (!timeout.increase(delta)) {
                // Same teardown as stopListening but with state 3, which keeps later updates from
                // scheduling the lost-connection screen a second time.
                connectionHandler.getMessageReceiver().unregister(BattleCommands.class, this);
                setState(3);
                scheduleMessage(new LostConnectionScreen(lobby.getNextScreen2()));
            }
        }
        super.update(delta);
    }

    public void stopListening() {
        connectionHandler.getMessageReceiver().unregister(BattleCommands.class, this);
        setState(2);
    }

}
