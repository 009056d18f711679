/*
 * Connects lobby network traffic to the lobby screen. registerHandlersFor also subscribes to
 * connect events, and unregisterHandlers drops that subscription, so the two calls must be paired.
 * On connect it rejoins the lobby and, if a slot was selected, that slot. Shutdown, leave, battle
 * start and battle end responses are routed to screen updates. Slot, configuration, spectator and
 * host-change updates first run the base handling and then refresh the matching screen controls.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyHostChange;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotsFullUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySpectatorUpdate;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.listeners.ConnectListener;

/**
 * Listener to respond to lobby connection events
 */
public class LobbyConnectionListener extends LobbyMessageHandler implements ConnectListener {
    public final ResultScreen lobbyScreen;

    public LobbyConnectionListener(Lobby lobby, ResultScreen lobbyScreen) {
        super(lobby);
        this.lobbyScreen = lobbyScreen;
    }

    @Override
    public void registerHandlers(MessageHandlerMap handlerMap) {
        super.registerHandlers(handlerMap);
        // Shutdown and leaving both go to the same handler, so a host sees the same notice in
        // either case.
        handlerMap.add(LobbyResponses.SHUTDOWN, this::onLobbyClosed);
        handlerMap.add(LobbyResponses.LEFT_LOBBY, this::onLobbyClosed);
        handlerMap.add(LobbyResponses.BATTLE_STARTED, this::onBattleStarted);
        handlerMap.add(LobbyResponses.BATTLE_ENDED, this::onBattleEnded);
    }

    @Override
    public void unregisterHandlers(ConnectionHandler connectionHandler) {
        super.unregisterHandlers(connectionHandler);
        connectionHandler.removeConnectListener(this);
    }

    public void onBattleEnded(ConnectionHandler connectionHandler) {
        lobbyScreen.resetButtons();
    }

    @Override
    public void connected(ConnectionHandler connectionHandler) {
        // The selected slot index is read before the join command is sent. −1 means no slot, and
        // then only the lobby join is sent.
        int selectedIndex = lobby.getSelectedIndex();
        // The second argument of the join command is always null here.
        connectionHandler.sendTCP(new JoinLobbyCommand(lobby.getId(), null));

        //Join slot on connect
        if (selectedIndex != -1) {
            connectionHandler.sendTCP(new JoinLobbySlotCommand(selectedIndex));
        }
    }

    public void onBattleStarted(ConnectionHandler connectionHandler) {
        lobbyScreen.onQueueChanged();
    }

    public void onLobbyClosed(ConnectionHandler connectionHandler) {
        // The host gets a notice screen and stays connected; any other member disconnects right
        // away.
        if (lobby.isHost()) {
            lobbyScreen.addObject(new MenuScreen2(MenuMessages.Online_Lobby_Shutdown));
        } else {
            connectionHandler.disconnect();
        }
    }

    @Override
    public void registerHandlersFor(ConnectionHandler handler) {
        super.registerHandlersFor(handler);
        handler.addConnectListener(this);
    }

    @Override
    public void onConfiguration(ConnectionHandler connectionHandler, LobbyConfiguration lobbyConfiguration) {
        super.onConfiguration(connectionHandler, lobbyConfiguration);
        lobbyScreen.refreshVisibility();
    }

    @Override
    public void onSlotsFullUpdate(ConnectionHandler connectionHandler, LobbySlotsFullUpdate lobbySlotsFullUpdate) {
        super.onSlotsFullUpdate(connectionHandler, lobbySlotsFullUpdate);
        lobbyScreen.refreshControls();
    }

    @Override
    public void onSlotUpdate(ConnectionHandler connectionHandler, LobbySlotUpdate lobbySlotUpdate) {
        // Goes through this class's updateSlot so that ready and unready sounds play for remote
        // slot changes, then refreshes the controls.
        updateSlot(lobbySlotUpdate.getSlot(), lobbySlotUpdate.getSlotIndex());
        lobbyScreen.refreshControls();
    }

    @Override
    public LobbySlot updateSlot(LobbySlot localUpdate, int slotIndex) {
        // Sounds depend on how the incoming slot's ready flag compares with the slot returned by
        // the base update. Nothing plays when they match. When all slots are ready, the assembled
        // sound replaces the single ready sound.
        LobbySlot update = super.updateSlot(localUpdate, slotIndex);
        //Play sound
        if (localUpdate.isReady() != update.isReady()) {
            if (lobbyScreen.isAllReady()) {
                lobbyScreen.playSound(Sounds.ui_online_assembled);
            } else {
                lobbyScreen.playSound(localUpdate.isReady() ? Sounds.ui_online_ready : Sounds.ui_online_unready);
            }
        }
        return update;
    }

    @Override
    public void onSpectatorUpdate(ConnectionHandler connectionHandler, LobbySpectatorUpdate lobbySpectatorUpdate) {
        super.onSpectatorUpdate(connectionHandler, lobbySpectatorUpdate);
        lobbyScreen.updateSpectateButton();
    }

    @Override
    public void onHostChange(ConnectionHandler connectionHandler, LobbyHostChange lobbyHostChange) {
        super.onHostChange(connectionHandler, lobbyHostChange);
        lobbyScreen.onLobbyJoined();
    }
}
