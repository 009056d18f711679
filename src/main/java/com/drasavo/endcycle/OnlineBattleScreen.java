/*
 * Shows a client's side of a battle run over the network, where server messages drive the game
 * through a handler map that dispatches to this screen's methods. loadBattleData marks the client
 * as a spectator, attaches the handlers and connection listeners, and drains queued messages.
 * Later, addEntityIfMissing switches to player mode when an entity carries this client's id.
 * onUpdate drains the queue every frame until a setup-battle command arrives after the screen has
 * stopped. That command pauses processing and, if a restart is pending, restarts the battle. hide
 * detaches everything again, and a disconnect in state 2 opens a reconnect dialog whose callback
 * is rejoinBattle.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.online.messages.commands.PlaySoundCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.AddScreenObjectCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.ObjectInfoCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.RemoveScreenObjectCommand;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.TransferredObjectMap;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.loot.MoneyLoot;
import com.drasavo.endcycle.features.online.base.OnlineInformation;
import com.drasavo.endcycle.features.online.base.chat.Chat;
import com.drasavo.endcycle.features.online.commands.battle.UpdateMode;
import com.drasavo.endcycle.features.online.commands.battle.objects.BattleEntityKillCommand;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerCancelAttackMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattleSpectatorChatMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattleSpectatorEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleSpectatorsCommand;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleWinCommand;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.handlers.battle.state.BattleStartHandler;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionListeners;
import com.drasavo.endcycle.features.online.net.listeners.DisconnectListener;
import com.drasavo.endcycle.player.progress.AffinityLoot;
import com.drasavo.endcycle.player.progress.BattleReport;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.utils.java.Objects;

/**
 * Battle screen of a client taking part in an online battle, either as a player or as a spectator.
 */
public class OnlineBattleScreen extends BattleScreen implements OnlineClientGameScreen, DisconnectListener {
	/**
	 * Outgoing commands go through this connection, and onUpdate and loadBattleData drain its
	 * queued incoming messages.
	 */
	public final ConnectionHandler connectionHandler;
	/**
	 * Handlers are registered in the constructor but reach the receiver only in loadBattleData,
	 * and hide removes them again.
	 */
	public final MessageHandlerMap messageHandlers;
	public final OnlineInformation information;

	//region Online Variables
	public final TransferredObjectMap transferredObjects;
	/**
	 * Holds this screen as its disconnect listener; loadBattleData and rejoinBattle add the
	 * connection to it, and hide and disconnected stop it.
	 */
	public final ConnectionListeners connectionListeners;
	//endregion

	public BattleReport battleReport;

	/**
	 * Set to true in loadBattleData and cleared by addEntityIfMissing once an entity with this
	 * client's id arrives.
	 */
	public boolean spectating;
	/**
	 * Set by pauseProcessing and cleared in onDispose; while it is set, onUpdate stops draining
	 * queued messages.
	 */
	public boolean processingPaused;
    /**
     * A restart requested before processing paused; pauseProcessing performs the restart once the
     * pause happens.
     */
    public boolean pendingFinish;
	/**
	 * Chosen in onDispose by role: GameScreenLayout for spectators and OnlineBattleScreen2 for
	 * players.
	 */
	public ScreenInputHandler currentState;
	/**
	 * Taken from the win command. It decides between restarting and leaving in restartOrExit, and
	 * whether hide keeps queuing turned on.
	 */
	public boolean restart;
	public SpectatorStand spectators;

	public OnlineBattleScreen(ConnectionHandler connectionHandler, OnlineInformation information) {
		this.connectionHandler = connectionHandler;
		this.information = information;
		this.transferredObjects = new TransferredObjectMap();
		this.connectionListeners = new ConnectionListeners();
		this.connectionListeners.addDisconnectListener(this);

		this.messageHandlers = new MessageHandlerMap();
		// Handlers are keyed either by a command constant or by a message class; keying
		// SETUP_BATTLE to pauseProcessing is what ends per-frame processing.
		this.messageHandlers.add(BattleCommands.START_BATTLE, new BattleStartHandler(this));
		this.messageHandlers.add(ObjectInfoCommand.class, new ObjectInfoCommandHandler(this));
		this.messageHandlers.add(AddScreenObjectCommand.class, new AddScreenObjectHandler(this));
		this.messageHandlers.add(RemoveScreenObjectCommand.class, new RemoveScreenObjectHandler(this));
		this.messageHandlers.add(BattleCommands.SETUP_BATTLE, this::pauseProcessing);
		this.messageHandlers.add(BattleEntityKillCommand.class, this::onEntityKill);
		this.messageHandlers.add(BattlePlayerCancelAttackMessage.class, this::onCancelAttack);
		this.messageHandlers.add(BattleWinCommand.class, this::onBattleWin);
		this.messageHandlers.add(PlaySoundCommand.class, this::onPlaySound);
		this.messageHandlers.add(BattlePlayerEmotupMessage.class, this::onPlayerEmotup);
		this.messageHandlers.add(BattleSpectatorEmotupMessage.class, this::onSpectatorEmotup);
		this.messageHandlers.add(BattleSpectatorChatMessage.class, this::onSpectatorChat);
		this.messageHandlers.add(BattleSpectatorsCommand.class, this::onSpectatorsUpdate);
		this.messageHandlers.add(UpdateMode.class, this::onUpdateMode);
	}

    @Override
    public void showIntro() {
        // Players get the intro from onDispose, spectators don't get one.
    }

	public Chat getChat() {
		return this.information.getChat();
	}

	@Override
	public void openPauseMenu() {
        if (this.spectating) {
            addObject(new StopSpectatingDialog(this));
        }
	}

	@Override
	public boolean canPause() {
		// Besides the base condition, only spectators may pause, and for them openPauseMenu offers
		// to stop spectating.
		return super.canPause() && this.spectating;
	}

	public boolean isSpectating() {
		return this.spectating;
	}

	public void stopSpectating() {
		if (this.spectating) {
			// Only a spectator tells the server it is leaving; in both roles the screen then
			// switches only if a next screen is set.
			getConnectionHandler().sendTCP(BattleCommands.STOP_SPECTATING);
		}
        if (getNextScreen2() != null) {
            switchTo(getNextScreen2(), FadeType.FADE_TO_WHITE);
        }
	}

    @Override
	public void spawnEntity(BattleEntity entity) {
		// Components are cleared before the base spawn, and afterwards the entity is made
		// invincible. The kill paths shown here call stunIfAlive instead of removing the entity.
		entity.getComponents().clear();
		super.spawnEntity(entity);
		entity.setInvincible(true);
	}

	//region Exit User Options
	@Override
	public void restartOrExit() {
		if (this.restart) {
            // If processing is already paused the battle restarts now. Otherwise pendingFinish
            // defers the restart until pauseProcessing sees the setup command.
            if (this.processingPaused) {
                restartBattle();
            }
            else {
                this.pendingFinish = true;
            }
		} else {
			stopSpectating();
		}
	}

    //endregion

	@Override
	public void startRecordingIfEnabled() {

	}

	@Override
	public void startTurnCycle() {
		if (!this.spectating) {
			// Players get a start overlay first, while spectators go straight to state 2, the
			// state that disconnected checks for.
			addObject(new OnlineBattleStartScreen(this));
		} else {
			setState(2);
		}
	}

	@Override
	public void addEntityIfMissing(BattleEntity entity) {
		// Objects.equals allows a null player id. Only the entity owned by this client gets an
		// input slot that sends over the connection, and getting it turns spectating off.
		if (Objects.equals(entity.getPlayerId(), this.information.getId())) {
			super.addPlayerSlot(new BattlePlayerInputHandler(entity, this.connectionHandler));
			this.spectating = false;
		}
		// Every entity, owned or not, gets an overlay and is registered under its timestamp.
		super.addObject(new ActorOverlay(entity));
		this.transferredObjects.addTransferredObject(entity.getTimestamp(), entity);
	}

	@Override
	public void setField(BattleFieldData data) {
		// The raw field data is wrapped in a panel factory before being handed to the base screen.
		super.setField(new BattleFieldPanelFactory(data));
	}

	@Override
	public BattleTipsOverlay createInputListener() {
		return new BattleTipsOverlay(this);
	}
	
	@Override
	public void onDispose() {
        // Clears the flags from any previous round, so a restarted battle starts with processing
        // running and no restart pending.
        this.restart = false;
        this.pendingFinish = false;
        this.processingPaused = false;
		super.onDispose();
		addObject(new PingIndicator(this.connectionHandler)).setPingInterval(2.0F);
        // spectating still holds the value from loadBattleData unless an owned entity arrived in
        // the meantime, so the role is fixed here.
        if (this.spectating) {
            this.currentState = new GameScreenLayout(this);
            startTurnCycle();
        } else {
            this.currentState = new OnlineBattleScreen2(this);
            // The screen's own showIntro is empty, so the base intro is called directly, and only
            // for players, who also get a battle report.
            super.showIntro();
            this.battleReport = new BattleReport(this);
            this.battleReport.start();
        }
		addObject(this.currentState);
        // The chosen state is both added as an object and activated for input.
        InputManager.activateListener(this.currentState);
	}

	@Override
	public void onUpdate(float delta) {
		// Once pauseProcessing has run, messages are no longer drained here.
		if (!this.processingPaused) {
            this.connectionHandler.processQueuedMessages();
        }
		super.onUpdate(delta);
	}

	@Override
	public void registerInputs() {
		super.registerInputs();
		// currentState is null until onDispose runs, so activation is skipped before then.
		ScreenInputHandler state = this.currentState;
		if (state != null) {
			InputManager.activateListener(state);
		}
	}

	@Override
	public void unregisterInputs() {
		super.unregisterInputs();
		InputManager.removeActiveListener(this.currentState);
	}

	@Override
	public void stop() {
		// The report is stopped, sent and cleared, so a second stop call skips it; spectators
		// never have one.
		BattleReport report = this.battleReport;
		if (report != null) {
			report.stop();
			this.battleReport.report();
			this.battleReport = null;
		}
		super.stop();
	}

	//region Loading/Unloading
    @Override
	public void loadBattleData() {
		// Set before any queued message is processed below, so an add-entity message handled in
		// that drain can clear it again.
		this.spectating = true;
        this.spectators = addObject(new SpectatorStand());
        setLootable(true);
		super.loadBattleData();
		// Handlers and listeners are attached only after the base load, and queued messages are
		// then drained at once to apply anything received before the screen was ready.
		this.messageHandlers.addHandlers(this.connectionHandler.getMessageReceiver());
        this.connectionListeners.add(this.connectionHandler);
		this.connectionHandler.processQueuedMessages();
	}

	@Override
	public void hide() {
		this.connectionListeners.stop(this.connectionHandler);
		this.messageHandlers.removeHandlers(this.connectionHandler.getMessageReceiver());
		// When restarting, queuing is not turned off, so messages can stay queued until
		// loadBattleData drains them again.
		if (!this.restart) {
			this.connectionHandler.setQueuing(false);
		}
	}
	//endregion

	@Override
	public ScreenElement getTransferredObject(Long timestamp) {
		return this.transferredObjects.getTransferredObject(timestamp);
	}

	@Override
	public <T extends ScreenElement> T addTransferredObject(Long timestamp, T element) {
		this.transferredObjects.addTransferredObject(timestamp, element);
		// Entities are spawned, and so become invincible; moving ones also go through
		// addEntityIfMissing for the ownership check and overlay. Other elements are added
		// directly.
		if (element instanceof BattleEntity) {
			BattleEntity entity = (BattleEntity) element;
			spawnEntity(entity);
			if (entity.isMoving()) {
				addEntityIfMissing(entity);
			}
		} else {
			super.addObject(element, true);
		}
		return element;
	}

	@Override
	public void removeTransferredObject(Long timestamp) {
		// Entities are stunned and left on screen, while any other element is removed from the
		// screen.
		ScreenElement element = this.transferredObjects.removeTransferredObject(timestamp);
		if (element instanceof BattleEntity) {
			((BattleEntity) element).stunIfAlive();
		} else {
			super.removeObject(element);
		}
	}

	@Override
	public ConnectionHandler getConnectionHandler() {
		return this.connectionHandler;
	}

	@Override
	public void disconnected(ConnectionHandler connectionHandler) {
		// Reacts only during state 2 while the screen is still running. Listeners stop before the
		// dialog opens, and rejoinBattle adds them back.
		if (this.isState(2) && !isStopped()) {
			this.connectionListeners.stop(connectionHandler);
			addObject(new ReconnectState(getNextScreen2(), connectionHandler, this::rejoinBattle));
		}
	}

	public void rejoinBattle() {
		// State 2 is restored and listening resumes before the server is asked to reconnect, so
		// its reply is handled.
		setState(2);
		this.connectionListeners.add(this.connectionHandler);
		this.connectionHandler.sendTCP(BattleCommands.RECONNECT);
	}

    @Override
    public void onDefeat() {
        super.onDefeat();
        // With no single entity there is no loot. A defeat gives 0.025 affinity and 300 money,
        // while a victory gives 0.05 affinity plus rewards passed 600.
        BattleEntity entity = getSoleEntity();
        if (entity != null) {
            addLoot(new AffinityLoot(entity.getData(), 0.025f));
            addLoot(new MoneyLoot(300));
        }
    }

    @Override
    public void endWithVictory(Party winner) {
        super.endWithVictory(winner);
        BattleEntity entity = getSoleEntity();
        if (entity != null) {
            addLoot(new AffinityLoot(entity.getData(), 0.05f));
            GameUtils.dropRewards(getEndCondition(), 600, true);
        }
    }

	//region Network Handlers
	public void onUpdateMode(ConnectionHandler client, UpdateMode message) {
        // The rules object is cast to EventHandler, so a rules type that is not one throws here.
        // The old rules stop listening before the new mode is set and registered.
        removeListener((EventHandler) getRules());
        setRules(message.getMode());
        addListener((EventHandler) getRules());
	}

	public void onBattleWin(ConnectionHandler client, BattleWinCommand message) {
		Party party = getPlayerParty();
		this.restart = message.isRestart();
        // Counts as a victory when there is no winner, the winner is neutral, this client has no
        // party, or its party won. For example, being in one party while another party wins leads
        // to onDefeat.
        if (message.getWinner() == null || message.getWinner() == Party.NEUTRAL || party == null || party == message.getWinner()) {
            endWithVictory(message.getWinner());
        }
        else {
            onDefeat();
        }
	}

    @Override
	public void showVictoryMessage(Party winner) {
		// A null or neutral winner shows the tie message instead of a victory.
		if (winner != null && winner != Party.NEUTRAL) {
			super.showVictoryMessage(winner);
		} else {
			showMessage(MenuMessages.Battle_Tie);
		}
	}

	public void onPlaySound(ConnectionHandler client, PlaySoundCommand message) {
		playSound(message.getSound());
	}

	public void onSpectatorsUpdate(ConnectionHandler client, BattleSpectatorsCommand command) {
		this.spectators.syncPlayers(command.getSpectators());
	}

	public void onSpectatorChat(ConnectionHandler client, BattleSpectatorChatMessage command) {
		// A spectator chat message only bounces that spectator's seat; no text is shown here.
		// Unknown spectators are ignored.
		PlayerTrack track = this.spectators.findSeat(command.getSpectator());
		if (track != null) {
			track.toggleBounce();
		}
	}

	public void onSpectatorEmotup(ConnectionHandler client, BattleSpectatorEmotupMessage command) {
		PlayerTrack track = this.spectators.findSeat(command.getSpectator());
		if (track != null) {
			track.toggleBounce();
			// A spectator's emote is attached to their seat track rather than to an entity.
			track.addItem(new EmotupAction(command.getEmotupType(), 0, 2f));
		}
	}

	public void onPlayerEmotup(ConnectionHandler c, BattlePlayerEmotupMessage message) {
		BattleEntity e = findEntityByName(message.getPlayer());
		if (e != null) {
			// The emote is created using the entity's height and attached to that entity; unknown
			// player names are ignored.
			EmotupAction action = new EmotupAction(message.getEmotupType(), 0, e.getHeight());
			action.attachTo(e);
			addObject(action);
		}
	}

	public void onCancelAttack(ConnectionHandler c, BattlePlayerCancelAttackMessage message) {
		// The cancel applies to this client's sole slot, whichever player the message names.
		BattleEntry slot = getSoleSlot();
		if (slot != null) {
			slot.getEntity().cancelAttack();
		}
	}

	public void pauseProcessing(ConnectionHandler client) {
		// Ignored while the battle is still running, so onUpdate keeps draining messages until the
		// setup command arrives after the stop.
		if (isStopped()) {
			this.connectionHandler.stopProcessing();
			this.processingPaused = true;
            if (this.pendingFinish) {
                restartBattle();
            }
		}
	}
	
	//endregion

	public void onEntityKill(ConnectionHandler client, BattleEntityKillCommand command) {
		// The command's id is looked up as a transfer timestamp; unknown ids and non-entity
		// objects are ignored.
		ScreenElement object = getTransferredObject(command.getId());
		if (object instanceof BattleEntity) {
			((BattleEntity) object).stunIfAlive();
		}
	}
}
