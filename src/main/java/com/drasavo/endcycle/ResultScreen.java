/*
 * Runs the lobby screen for an online battle: it shows slots, configuration, chat and four action
 * buttons, and turns clicks into lobby commands sent over TCP. Server replies reach it through
 * LobbyConnectionListener, which updates the shared Lobby state and calls back into the refresh
 * methods here, such as onQueueChanged, onLobbyJoined and refreshControls. While shown, a
 * repeating task pushes the host's config panel edits to the server. The queued and refreshPending
 * flags decide button labels and whether the config panel is reloaded. clearPanel must build the
 * panel before any method that touches buttons, panels or chat runs, and show must run before
 * hide.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.online.model.infos.OnlineScreen;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyCommands;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyHostChange;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyKickPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.listeners.DisconnectListener;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class ResultScreen extends MenuScreen3 implements OnlineScreen, DisconnectListener {
    public final Lobby lobbyState;
    public final BaseScreen screenSwitcher;
    public final ConnectionHandler connection;
    public final LobbyConnectionListener lobbySession;
    public PlayersListDialog playersDialog;
    public LobbySlotsPanel slotsPanel;
    public LobbyConfigPanel configPanel;
    public LobbyPopup lobbyPopup;
    /**
     * Set by onQueueChanged and cleared only by resetButtons; while true a host cannot start, and
     * a spectator's button becomes Watch.
     */
    public boolean queued;
    public ChatMessageAdapter chatInput;
    public ToggleButton chatBox;
    public Button startButton;
    public Button editVocsButton;
    public Button spectateButton;
    public Button showPlayersButton;
    /**
     * When true, the next refreshVisibility reloads the config panel even for the host;
     * reloadConfig clears it.
     */
    public boolean refreshPending;
    public CloseScreenButton leaveDialog;
    /**
     * Created in show and cancelled in hide, so hide before show would find it null.
     */
    public ScheduledTask syncTask;

    public ResultScreen(Lobby lobby, BaseScreen screenSwitcher) {
        super("Lobby", Color.SKY);
        this.lobbyState = lobby;
        this.screenSwitcher = screenSwitcher;
        this.connection = Globals.getConnection();
        this.lobbySession = new LobbyConnectionListener(lobby, this);
        // The ping indicator is added at construction and is given a ping interval of 2.0.
        addObject(new PingIndicator(connection)).setPingInterval(2.0F);
        // Created here but added to the screen only by resize in portrait layout.
        lobbyPopup = new LobbyPopup(true);
    }

    public void showOverlays() {
        // Does nothing unless this screen is current. Otherwise it adds the battle setup screen
        // and closes the leave and players dialogs if either was opened.
        if (!isCurrent()) {
            return;
        }
        addObject(new BattleSetupScreen(connection));
        if (leaveDialog != null) {
            removeObject(leaveDialog);
        }
        if (playersDialog != null) {
            removeObject(playersDialog);
        }
    }

    public void leaveSlot() {
        connection.sendTCP(LobbyCommands.LEAVE_SLOT);
    }

    public void resetButtons() {
        queued = false;
        updateStartButton();
        updateEditButton();
    }

    public void onQueueChanged() {
        // While the connection is queuing, or the player has neither a slot nor spectator status,
        // the screen only marks itself queued and refreshes its buttons. Otherwise the overlays
        // open, but only on the first such call, because queued is already true after it.
        if (connection.isQueuing() ||
                (lobbyState.getSelectedSlot() == null && !lobbyState.isSpectator())) {
            queued = true;
            updateStartButton();
            updateEditButton();
            return;
        }
        if (!queued) {
            queued = true;
            showOverlays();
        }
    }

    public void refreshVisibility() {
        // Non-hosts always reload the panel from the lobby state. A host reloads only when
        // refreshPending is set, since otherwise the panel holds the host's own edits that
        // sendConfigIfChanged pushes.
        if (!lobbyState.isHost() || refreshPending) {
            reloadConfig();
        }
        spectateButton.setEnabled(lobbyState.getConfiguration().isSpectators());
    }

    public void onLobbyJoined() {
        // Forces the first refresh to reload the config panel even for a host.
        refreshPending = true;
        refreshVisibility();
        updateSpectateButton();
    }

    public void refreshControls() {
        updateStartButton();
        updateEditButton();
    }

    public void updateSpectateButton() {
        if (lobbyState.isSpectator()) {
            spectateButton.setFont(Fonts.FONT_TINY_WHITED).setLabel("Stop\nspectating");
        } else {
            spectateButton.setFont(Fonts.FONT_WHITED).setLabel("Spectate");
        }
        updateStartButton();
        updateEditButton();
    }

    public boolean canStartBattle() {
        // Counts only non-empty slots, meaning a player or a CPU level above 0. Example: host
        // FRIENDLY not ready, CPU level 3 ENEMY ready, one empty slot gives 2 occupied, 1 human,
        // both parties present and all ready, so true. Any unready non-host slot stops the loop
        // with allReady false, so the result is false whatever the partial counts.
        int occupiedSlots = 0;
        boolean allReady = true;
        int numPlayers = 0;
        boolean enemySlot = false;
        boolean friendlySlot = false;
        for (LobbySlot slot : lobbyState.getSlots()) {
            if (slot.getPlayer() == null && slot.getCpuLevel() == 0) {
                continue;
            }
            if (!slot.isReady() && slot.getPlayer() != lobbyState.getHost()) {
                allReady = false;
                break;
            }
            enemySlot |= slot.getParty() == Party.ENEMY;
            friendlySlot |= slot.getParty() == Party.FRIENDLY;
            occupiedSlots++;
            if (slot.getPlayer() != null) {
                numPlayers++;
            }
        }
        return occupiedSlots >= 2 && numPlayers > 0 && enemySlot && friendlySlot && allReady;
    }

    /**
     * Every occupied slot is ready. As in canStartBattle(), empty slots (no player and CPU level 0)
     * are skipped and the host's slot needs no ready flag, since the host's button starts the
     * battle instead of toggling ready. Slot count, humans and parties are not checked here.
     */
    public boolean isAllReady() {
        for (LobbySlot slot : lobbyState.getSlots()) {
            if (slot.getPlayer() == null && slot.getCpuLevel() == 0) {
                continue;
            }
            if (!slot.isReady() && slot.getPlayer() != lobbyState.getHost()) {
                return false;
            }
        }
        return true;
    }

    public void disconnectFromLobby() {
        // Shared by goBack and disconnected. Handlers and the disconnect listener are removed
        // before the connection closes, and queuing is switched off last.
        lobbySession.unregisterHandlers(connection);
        connection.removeDisconnectListener(this);
        connection.disconnect();
        connection.setQueuing(false);
    }

    public void showPlayersList() {
        // A new dialog is made on each call; the field keeps the latest so showOverlays can remove
        // it.
        playersDialog = new PlayersListDialog(lobbyState, new ServerListener(this));
        addObject(playersDialog);
    }

    public void sendConfigIfChanged() {
        // Polled by syncTask. Non-hosts never send. A host sends the panel's configuration only
        // when it differs, by equals, from the lobby state's, so an unchanged panel is not resent
        // on every tick.
        if (!lobbyState.isHost()) {
            return;
        }
        LobbyConfiguration configuration = configPanel.getConfiguration();
        if (!lobbyState.getConfiguration().equals(configuration)) {
            connection.sendTCP(configuration);
        }
    }

    public void reloadConfig() {
        refreshPending = false;
        // Also clears refreshPending, so a host's panel is not reloaded again until the flag is
        // set anew.
        configPanel.applyConfiguration(lobbyState.isHost(), lobbyState.getConfiguration());
    }

    public void updateStartButton() {
        // Four cases. A host who is not queued, or who holds a slot, sees Start, enabled only when
        // canStartBattle holds and not queued. Without a slot, a spectator gets Watch, enabled
        // only when queued, and anyone else a blank, disabled button. With a slot the button
        // toggles Ready and Unready. start() follows the same order.
        if (lobbyState.isHost() && (!queued || lobbyState.getSelectedSlot() != null)) {
            startButton.setLabel("Start");
            startButton.setEnabled(canStartBattle() && !queued);
            return;
        }
        LobbySlot selected = lobbyState.getSelectedSlot();
        if (selected == null) {
            if (lobbyState.isSpectator()) {
                startButton.setEnabled(queued);
                startButton.setLabel("Watch");
            } else {
                startButton.setLabel(null);
                startButton.setEnabled(false);
            }
            return;
        }
        startButton.setEnabled(true);
        startButton.setLabel(selected.isReady() ? "Unready" : "Ready");
    }

    public void updateEditButton() {
        LobbySlot selected = lobbyState.getSelectedSlot();
        // Hosts can always edit, and others can edit only without a slot or while their slot is
        // not ready, so readying locks VOC editing. The config panel's Done button copies this
        // state.
        editVocsButton.setEnabled(lobbyState.isHost() || selected == null || !selected.isReady());
        configPanel.getDoneButton().setEnabled(editVocsButton.isEnabled());
    }

    public void openVocEditor() {
        switchTo(new VocMenuScreen(this), FadeType.OPEN_BOX);
    }

    public void toggleSpectate() {
        boolean spectate = lobbyState.isSpectator();
        connection.sendTCP(spectate ? LobbyCommands.LEAVE_SPECTATORS : LobbyCommands.SPECTATE);
    }

    @Override
    public void clearPanel(LayoutContainer panel) {
        slotsPanel = new LobbySlotsPanel(lobbyState);
        slotsPanel.setSelectionListener(new LobbySlotAdapter(this));

        panel.addChild(slotsPanel);
        panel.setPinned(slotsPanel);

        chatInput = new ChatMessageAdapter(Globals.getChat(), connection);
        chatBox = new ToggleButton(true);

        configPanel = new LobbyConfigPanel();
        panel.addChild(configPanel);

        startButton = new Button();
        startButton.setAction(this::start).setPressable(true);
        panel.addChild(startButton);

        spectateButton = new Button();
        spectateButton.setLabel("Spectate");
        spectateButton.setAction(this::toggleSpectate).setPressable(true);
        panel.addChild(spectateButton);

        showPlayersButton = new Button();
        showPlayersButton.setLabel("Show players");
        showPlayersButton.setAction(this::showPlayersList).setPressable(true);
        panel.addChild(showPlayersButton);

        editVocsButton = new Button();
        editVocsButton.setLabel("Edit VOCs");
        editVocsButton.setAction(this::openVocEditor).setPressable(true);
        panel.addChild(editVocsButton);

        reloadConfig();
    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    public void disconnected(ConnectionHandler connectionHandler) {
        // Tears down lobby handlers and the connection first, then shows the lost-connection
        // screen. show() also takes this path when the connection is already down.
        disconnectFromLobby();
        addObject(new LostConnectionScreen(screenSwitcher));
    }

    public final void removeCpu(int slotIndex, LobbySlot slot) {
        // Sets the CPU level to 0, which the slot checks treat as an empty slot; the slot argument
        // is not read.
        connection.sendTCP(new LobbySetCPU(slotIndex, 0));
    }

    public void onSlotClicked(int index, LobbySlot slot) {
        // Clicking the slot you already hold leaves it. A slot with a player gives non-hosts an
        // error sound and hosts a menu of Add CPU, Kick and Make Host. An empty or CPU slot is
        // joined at once by a non-host, while a host gets Join plus either Add CPU when the level
        // is 0, or Set Level and Remove CPU.
        if (slot == lobbyState.getSelectedSlot()) {
            leaveSlot();
            return;
        }

        if (slot.getPlayer() != null) {
            if (!lobbyState.isHost()) {
                playSound(Sounds.ui_error);
                return;
            }

            ChoiceMenu controlMenu = new ChoiceMenu();
            controlMenu.setTitle(slotLabel(index, slot));
            controlMenu.addItem("Add CPU", null, () -> addCpu(index, slot));

            controlMenu.addItem("Kick from Lobby", null, () -> kickPlayer(slot.getPlayer()));
            controlMenu.addItem("Make Host", null, () -> makeHost(slot.getPlayer()));
            addObject(controlMenu);
            return;
        }
        if (!lobbyState.isHost()) {
            joinSlot(index, slot);
            return;
        }

        ChoiceMenu controlMenu = new ChoiceMenu();
        controlMenu.setTitle(slotLabel(index, slot));
        controlMenu.addItem("Join slot", null, () -> joinSlot(index, slot));
        if (slot.getCpuLevel() == 0) {
            controlMenu.addItem("Add CPU", null, () -> addCpu(index, slot));
        } else {
            controlMenu.addItem("Set Level", null, () -> setCpuLevel(index, slot));
            controlMenu.addItem("Remove CPU", null, () -> removeCpu(index, slot));
        }
        addObject(controlMenu);
    }

    @Override
    public void hide() {
        super.hide();
        // Undoes what show set up: the disconnect listener and the repeating config sync.
        connection.removeDisconnectListener(this);
        syncTask.cancel();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Plays lobby music, marks the panel for reload, and registers this screen's handlers
        // before flushing messages queued on the connection, so those messages reach the handlers.
        // Queuing stops only after the flush, then the buttons are refreshed.
        GameServices.audio.play(Assets.lobbyMusic);
        refreshPending = true;
        lobbySession.registerHandlersFor(connection);
        connection.processQueuedMessages();
        connection.setQueuing(false);
        updateStartButton();
        updateEditButton();
    }

    @Override
    public void goBack() {
        disconnectFromLobby();
        switchTo(screenSwitcher, FadeType.FADE_TO_BLACK);
    }

    @Override
    public void show() {
        super.show();
        // The config sync is scheduled to repeat, with 0.5 passed for both of its timing
        // arguments.
        connection.addDisconnectListener(this);
        syncTask = getEffects().scheduleRepeating(this::sendConfigIfChanged, 0.5f, 0.5f);
        // When connected it announces the return to the lobby and sends the inventory pack and
        // customizations; otherwise it runs the disconnect path at once.
        if (connection.isConnected()) {
            connection.sendTCP(LobbyCommands.RETURN_TO_LOBBY);
            connection.sendTCP(Globals.getInventory().getPack());
            connection.sendTCP(Globals.getCustomizations());
            addObject(new UnlockRewardScreen());
        } else {
            disconnected(connection);
        }
    }

    public void start() {
        // Uses the same case order as updateStartButton, so the action matches the label: start
        // the battle, toggle ready, or open the overlays to watch.
        if (lobbyState.isHost() && !queued) {
            connection.sendTCP(LobbyCommands.START_BATTLE);
        } else if (lobbyState.getSelectedSlot() != null) {
            boolean ready = lobbyState.getSelectedSlot().isReady();
            connection.sendTCP(ready ? LobbyCommands.UNREADY : LobbyCommands.READY);
        } else if (lobbyState.isSpectator() && queued) {
            showOverlays();
        }
    }

    @Override
    public void onCancel() {
        // The reference is kept so showOverlays can close this dialog.
        leaveDialog = new CloseScreenButton("Leave lobby?");
        addObject(leaveDialog);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.matchesKey(KeyCode.MENU_CHAT)) {
            // The chat key opens the chat box, but the event is still passed on to the base
            // handler.
            chatBox.activate();
        }
        return super.triggerButton(event);
    }

    public String slotLabel(int i, LobbySlot slot) {
        // The slot number is 1-based. For example, index 0 with CPU level 3 and no player gives
        // "Slot 1: CPU Lv3", and index 1 with neither gives "Slot 2: Empty".
        return "Slot " + (i + 1) + ": " + (
                slot.getPlayer() != null ? slot.getPlayer().getUsername()
                        : slot.getCpuLevel() > 0 ? "CPU Lv" + slot.getCpuLevel() : "Empty");
    }

    public void joinSlot(int index, LobbySlot slot) {
        // Sends the join only when no player holds the slot; a CPU slot with no player can still
        // be joined.
        if (slot.getPlayer() == null) {
            connection.sendTCP(new JoinLobbySlotCommand(index));
        }
    }

    public void makeHost(ServerPlayer player) {
        connection.sendTCP(new LobbyHostChange(player.getPlayerId()));
    }

    public final void setCpuLevel(int slotIndex, LobbySlot slot) {
        int level = slot.getCpuLevel();
        // The level dialog starts at the slot's current level, or at 5 when the level is 0.
        addObject(new CpuLevelDialog(connection, slotIndex, level == 0 ? 5 : level));
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        slotsPanel.setPadding(26);
        configPanel.layout(120, 20);
        // Landscape uses a fixed 120 cell width, removes the popup and places chat beside the
        // slots. Portrait removes chat, adds the popup and stretches the slots across the width.
        // Chat and popup are shown at once only if this screen is current.
        if (ScreenMetrics.isLandscape()) {
            slotsPanel.setCellWidth(120);
            slotsPanel.fitSize(slotsPanel.getCellWidth() + slotsPanel.getPaddingLeft() * 2, 120, true, true);
            if (getObjects().contains(lobbyPopup, true)) {
                lobbyPopup.hide(this);
                removeObject(lobbyPopup);
            }
            if (!getPanel().getChildren().contains(chatInput)) {
                getPanel().addChild(chatInput);
                getPanel().addChild(chatBox);

                if (isCurrent()) {
                    chatBox.show(this);
                    chatInput.show(this);
                }
            }
            ActorBuilder.wrap(chatBox).setWidth(150).setHeight(20).attachBottom(slotsPanel, 5).setY(editVocsButton.computeY());
            chatBox.setLayer((byte) -1);
            // The input spans from the chat box's top to the slots panel's top. For example, slots
            // at y 40 with height 200 and a chat box at y 20 with height 20 give 200 + 40 - 20 -
            // 20 = 200.
            ActorBuilder.wrap(chatInput).matchWidth(chatBox)
                    .setHeight(slotsPanel.getHeight() + slotsPanel.computeY() - chatBox.computeY() - chatBox.getHeight())
                    .attachFrom(chatBox, 0);
            ActorBuilder.wrap(configPanel).attachBottom(chatInput, 10).attachRight(chatInput, -3);
        } else {
            if (getPanel().getChildren().contains(chatInput)) {
                getPanel().removeChild(chatInput);
                getPanel().removeChild(chatBox);
            }
            if (!getObjects().contains(lobbyPopup, true)) {
                addObject(lobbyPopup);
                if (isCurrent()) {
                    lobbyPopup.show(this);
                }
            }
            slotsPanel.fitSize(width - 19.0F, 120, true, true);
            // The cell width is the fitted panel width minus the left padding counted on both
            // sides.
            slotsPanel.setCellWidth(slotsPanel.getWidth() - slotsPanel.getPaddingLeft() * 2);
            ActorBuilder.wrap(configPanel).attachFrom(slotsPanel, 10);
        }

        // All four buttons share half the slots panel's width and a height of 25, stacked under
        // the panel.
        float barWidth = slotsPanel.getWidth() / 2;
        ActorBuilder.wrap(startButton).setWidth(barWidth).setHeight(25).attachBelow(slotsPanel, 0).setX(slotsPanel.computeX())
                .alignBottomLeft();
        ActorBuilder.wrap(spectateButton).matchSize(startButton).attachBottom(startButton, 0);
        ActorBuilder.wrap(showPlayersButton).matchSize(startButton).attachBelow(startButton, 0);
        ActorBuilder.wrap(editVocsButton).matchSize(startButton).attachBottom(showPlayersButton, 0);
        super.resize(orientation, width, height);
    }

    public final void addCpu(int index, LobbySlot slot) {
        // Sends level 5 first, then opens the level dialog. If the local slot still reads 0,
        // setCpuLevel also starts the dialog at 5.
        connection.sendTCP(new LobbySetCPU(index, 5));
        setCpuLevel(index, slot);
    }

    public void showPlayerMenu(int position, ServerPlayer serverPlayer) {
        ChoiceMenu playerMenu = new ChoiceMenu();
        playerMenu.setTitle("Player: " + serverPlayer.getUsername());
        playerMenu.addItem("Kick from Lobby", null, () -> kickPlayer(serverPlayer));
        playerMenu.addItem("Make Host", null, () -> makeHost(serverPlayer));
        addObject(playerMenu);
    }

    public void kickPlayer(ServerPlayer serverPlayer) {
        connection.sendTCP(new LobbyKickPlayer(serverPlayer.getPlayerId(), false));
    }

}
