/*
 * Keeps one lobby's host, player and spectator lists, and an ordered slot list that grows with
 * empty slots on demand. setSlot tracks which slot holds the local player from Globals, and the
 * host and spectator checks compare against that same player.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

public class Lobby {

    public final long id;

    @Getter
    @Setter
    @NonNull
    public ServerPlayer host;

    public final List<ServerPlayer> players = new ArrayList<>();

    public final List<ServerPlayer> spectators = new ArrayList<>();

    public final List<LobbySlot> slots = new ArrayList<>();

    @Getter
    @Setter
    public LobbyConfiguration configuration = new LobbyConfiguration();

    @Getter
    public LobbySlot selectedSlot;

    public Lobby(long id, @NonNull ServerPlayer host) {
        this.id = id;
        this.host = host;
    }

    public long getId() {
        return id;
    }

    public List<LobbySlot> getSlots() {
        return slots;
    }

    public ServerPlayer getLocalPlayer() {
        return Globals.getLocalPlayer2();
    }

    public int getSelectedIndex() {
        // Gives -1 when no slot is selected or the selected slot is no longer in the list.
        return slots.indexOf(selectedSlot);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public List<ServerPlayer> getSpectators() {
        return spectators;
    }

    public boolean isHost() {
        // Compares references, so the host must be the very object the player list returns as
        // local.
        return getLocalPlayer() == host;
    }

    public boolean isSpectator() {
        return spectators.contains(getLocalPlayer());
    }

    public void setSlotCount(int slots) {
        // Grows by appending empty slots and shrinks by dropping from the end, so surviving slots
        // keep their indices.
        while (this.slots.size() < slots) {
            this.slots.add(new LobbySlot());
        }
        while (this.slots.size() > slots) {
            this.slots.remove(this.slots.size() - 1);
        }
    }

    public LobbySlot setSlot(int index, LobbySlot slot) {
        // Pads the list so index is valid for set; setting index 3 on a list of two slots first
        // adds slots 2 and 3.
        ensureSlotCount(index + 1);

        LobbySlot before = slots.set(index, slot);

        ServerPlayer local = getLocalPlayer();
        // The new slot becomes selected when it holds the local player; otherwise the selection is
        // cleared only if the replaced slot held that player.
        if (slot.getPlayer() == local) {
            selectedSlot = slot;

        } else if (before.getPlayer() == local) {
            selectedSlot = null;
        }

        return before;
    }

    public void ensureSlotCount(int index) {
        while (slots.size() < index) {
            slots.add(new LobbySlot());
        }
    }
}
