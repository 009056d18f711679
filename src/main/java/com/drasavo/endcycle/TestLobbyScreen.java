/*
 * Offline test version of the lobby result screen: it builds a lobby with id 0 owned by the local
 * player and named "Test". Clicking a slot registers a test player and opens an options menu whose
 * entries write a changed copy of that slot back through lobbySession.updateSlot at the clicked
 * index. Disconnect events are ignored.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.online.base.servers.AccountType;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class TestLobbyScreen extends ResultScreen {

    public TestLobbyScreen(BaseScreen parent) {
        super(createTestConfiguration(), parent);
    }

    public static Lobby createTestConfiguration() {
        Lobby lobby = new Lobby(0L, Globals.getLocalPlayer2());
        LobbyConfiguration conf = new LobbyConfiguration();
        conf.setName("Test");
        lobby.setConfiguration(conf);
        return lobby;
    }

    @Override
    public void onSlotClicked(final int index, final LobbySlot slot) {
        // A new test player with id "2" is built and added to the player list on every click, even
        // if no menu entry is chosen afterwards.
        final ServerPlayer testPlayer = new ServerPlayer(AccountType.TEST, "2", "Test Player", 0L);
        Globals.getPlayerList().addPlayer(testPlayer);

        ChoiceMenu menu = new ChoiceMenu();
        menu.setTitle("Options");

        // An empty slot offers to fill it with the test player; an occupied slot offers to clear
        // both the player id and the player.
        if (slot.getPlayerId() == null) {
            // Each copy is made when the menu opens, so its change is based on the slot's state at
            // click time, not at the time of the choice.
            final LobbySlot newValue = copySlot(slot);
            newValue.setPlayerId(testPlayer.getPlayerId());
            newValue.setPlayer(testPlayer);

            menu.addItem("Add Player", null, () -> {
                lobbySession.updateSlot(newValue, index);
                playSound(Sounds.ui_online_joined);
            });
        } else {
            final LobbySlot newValue = copySlot(slot);
            newValue.setPlayerId(null);
            newValue.setPlayer(null);

            menu.addItem("Remove Player", null, () -> {
                lobbySession.updateSlot(newValue, index);
                playSound(Sounds.ui_online_left);
            });
        }
        // The ready entry always flips the slot's current ready flag, so only one of Ready or
        // Unready is offered.
        if (slot.isReady()) {
            final LobbySlot newValue = copySlot(slot);
            newValue.setReady(false);

            menu.addItem("Unready", null, () -> {
                lobbySession.updateSlot(newValue, index);
            });
        } else {
            final LobbySlot newValue = copySlot(slot);
            newValue.setReady(true);

            menu.addItem("Ready", null, () -> {
                lobbySession.updateSlot(newValue, index);
            });
        }

        addObject(menu);
    }

    /**
     * Copies the CPU level, party, player id, player and ready flag into a new slot, so edits to
     * the copy leave the original unchanged.
     */
    public LobbySlot copySlot(LobbySlot slot) {
        LobbySlot newValue = new LobbySlot();
        newValue.setCpuLevel(slot.getCpuLevel());
        newValue.setParty(slot.getParty());
        newValue.setPlayerId(slot.getPlayerId());
        newValue.setPlayer(slot.getPlayer());
        newValue.setReady(slot.isReady());
        return newValue;
    }

    /**
     * Left empty, so a lost connection neither closes nor changes this test screen.
     */
    @Override
    public void disconnected(ConnectionHandler connection) {
    }
}
