/*
 * Keeps a Lobby in step with lobby messages from the network. The constructor maps each lobby
 * message class to a handler method, and registerHandlersFor attaches that map to a connection's
 * message receiver. Every handler turns PlayerID values into ServerPlayer objects through the
 * global player list before writing them into the lobby.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyHostChange;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyPlayersUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotsFullUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySpectatorUpdate;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class LobbyMessageHandler {

    public final Lobby lobby;
    /**
     * Built once per lobby, holding one handler per lobby message type.
     */
    public final MessageHandlerMap handlerMap;

    public LobbyMessageHandler(Lobby lobby) {
        this.lobby = lobby;
        this.handlerMap = new MessageHandlerMap();
        // Registration runs in the constructor, so the map is complete before any connection is
        // attached.
        this.registerHandlers(this.handlerMap);
    }

    public void registerHandlers(MessageHandlerMap handlerMap) {
        handlerMap.add(LobbyConfiguration.class, this::onConfiguration);
        handlerMap.add(LobbySlotsFullUpdate.class, this::onSlotsFullUpdate);
        handlerMap.add(LobbyPlayersUpdate.class, this::onPlayersUpdate);
        handlerMap.add(LobbySlotUpdate.class, this::onSlotUpdate);
        handlerMap.add(LobbySpectatorUpdate.class, this::onSpectatorUpdate);
        handlerMap.add(LobbyHostChange.class, this::onHostChange);
    }

    public void unregisterHandlers(ConnectionHandler handler) {
        this.handlerMap.removeHandlers(handler.getMessageReceiver());
    }

    public void registerHandlersFor(ConnectionHandler handler) {
        // Removing first means calling this twice for the same connection does not leave the
        // handlers registered twice.
        this.unregisterHandlers(handler);
        this.handlerMap.addHandlers(handler.getMessageReceiver());
    }

    public void onConfiguration(ConnectionHandler c, LobbyConfiguration config) {
        this.lobby.setConfiguration(config);
    }

    public void onSlotsFullUpdate(ConnectionHandler c, LobbySlotsFullUpdate msg) {
        LobbySlot[] slots = msg.getSlots();
        // The slot count is set before the loop so every index up to slots.length - 1 exists when
        // setSlot is called; a message with three slots resizes the lobby to three and then fills
        // indices 0, 1 and 2.
        this.lobby.setSlotCount(slots.length);
        for (int i = 0; i < slots.length; i++) {
            LobbySlot slot = slots[i];
            this.updateSlot(slot, i);
        }
    }

    public void onSlotUpdate(ConnectionHandler c, LobbySlotUpdate msg) {
        this.updateSlot(msg.getSlot(), msg.getSlotIndex());
    }

    public LobbySlot updateSlot(LobbySlot slot, int index) {
        // Slots arrive holding only a player ID, so the player object is looked up here; an empty
        // slot gets its player cleared so a player from earlier is not kept.
        if (slot.getPlayerId() != null) {
            slot.setPlayer(this.findPlayer(slot.getPlayerId()));
        } else {
            slot.setPlayer(null);
        }
        // Returns whatever Lobby.setSlot returns for that index.
        return this.lobby.setSlot(index, slot);
    }

    public void onPlayersUpdate(ConnectionHandler c, LobbyPlayersUpdate msg) {
        // The message carries the full player list, so the old list is cleared and rebuilt in
        // message order rather than merged.
        this.lobby.getPlayers().clear();
        for (PlayerID playerId : msg.getPlayers()) {
            this.lobby.getPlayers().add(this.findPlayer(playerId));
        }
    }

    public void onSpectatorUpdate(ConnectionHandler c, LobbySpectatorUpdate msg) {
        // Same full-replacement rule as onPlayersUpdate, applied to spectators.
        this.lobby.getSpectators().clear();
        for (PlayerID playerId : msg.getSpectators()) {
            this.lobby.getSpectators().add(this.findPlayer(playerId));
        }
    }

    public void onHostChange(ConnectionHandler c, LobbyHostChange msg) {
        ServerPlayer host = this.findPlayer(msg.getHost());
        this.lobby.setHost(host);
    }

    public ServerPlayer findPlayer(PlayerID playerId) {
        // Every ID lookup in this class goes through the global player list, so a player must
        // already be known there.
        return Globals.getPlayerList().getPlayer(playerId);
    }


}
