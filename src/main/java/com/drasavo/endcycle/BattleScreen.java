/*
 * Runs one battle on a screen. Setup happens in onDispose: it loads BattleData into background,
 * field, entities and rules, starts music and the replay recorder, then shows either an intro or
 * the start message. start() moves to STATE_IN_BATTLE and stop() ends the fight, after which
 * handleBattleEnd, restartOrExit and exitWithTransition choose between a rewards overlay, a
 * restart of this same instance, or the next screen. The integer state together with the stopped
 * flag decides what moves each frame: isBattleAdvancing backs advancingCheck, which is read by
 * update, updateCamera and onUpdate and handed to every wrapper of a pausable object. onShown
 * tears the screen down by clearing lists, slots and references.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.BattleLiberationData;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.BattleFields;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Objects;
import com.drasavo.utils.java.Supplier;

import java.util.ArrayList;
import java.util.List;

public class BattleScreen extends BaseScreen {

    /**
     * States are only compared by equality through isState, so their numeric order and gaps carry
     * no meaning in this class; the negative ones lie outside the running fight.
     */
    public static final int STATE_PAUSED = -2;
    public static final int STATE_BOOTING_ENTITIES = -1;
    public static final int STATE_HALTED = 0;
    public static final int STATE_IN_BATTLE = 2;
    public static final int STATE_GAME_OVER = 4;
    /**
     * A method reference rather than a stored flag, so every reader sees the state as it is at the
     * moment of the call.
     */
    public final Supplier<Boolean> advancingCheck = this::isBattleAdvancing;
    /**
     * Brackets setup, render, orientation changes and resize with captureViewport and
     * restoreViewport.
     */
    public final ScreenBufferRenderer updateGuard = new ScreenBufferRenderer(this);
    public final ActionScheduler tweenManager;
    /**
     * Handed to each ObjectWrapper2 built by wrap; removeObject and findEntityByName search it to
     * find the wrapper of an object added as pausable.
     */
    public final List<ObjectWrapper2> wrappers;
    public final EntityList battleEntities;
    /**
     * Slot 0 is what getPlayer and getPlayerParty report; the slot count decides whether
     * getSoleEntity and getSoleSlot return anything.
     */
    public final Array<BattleEntry> playerSlots;
    public BackgroundScreen background;
    public LockOnTracker camera2;
    public BattleCameraController zoomEffect;
    public Overlay<? extends BattleScreen> inputListener;
    public BattlePanelGrid field;
    public ShopSession endCondition;
    public BattleData battleData;
    public BattleGameMode battleRules;
    public ReplayRecorder replayRecorder;
    public BattleGoalTracker battleFlow;
    public BaseScreen nextScreen;
    public BattleMusicProcessor stage;
    public ID battleId;
    public MusicData music;
    public boolean doubleSide;
    public boolean lootable;
    /**
     * Copied from battleData.isRun() during setup; while false, isInRange is true and isOutOfRange
     * false for every entity, and analyzeIfRunning does nothing.
     */
    public boolean running;
    /**
     * Set last in stop() and cleared in onDispose; while true the battle still counts as active,
     * pausing is refused and every spawned entity's freeze condition holds.
     */
    public boolean stopped;
    /**
     * Whether the battle is fought again after a loss, from retry until it starts; rules that
     * count rounds stay on the round then.
     */
    public boolean retrying;
    public int state;
    public final EntityPool entityPool;
    public final BattleDataStore dataStore = new BattleDataStore();

    /**
     * Only the final collections, the updateGuard layer and the hurt handler are created here; the
     * per-battle objects are built in onDispose.
     */
    public BattleScreen() {
        addLayer(updateGuard);
        addListener(new BattleHurtHandler(this));
        tweenManager = new ActionScheduler();
        wrappers = new ArrayList<>();
        battleEntities = new EntityList();
        entityPool = new EntityPool();
        playerSlots = new Array<>();
    }

    public BattleScreen3 createPauseMenu() {
        return new BattleScreen3(this);
    }

    public void showIntro() {
        addObject(new TurnOrderManager(this));
    }

    /**
     * Also the callback of the rewards overlay, so the same choice is made once rewards are
     * closed.
     */
    public void restartOrExit() {
        if (battleRules != null && battleRules.isRestart()) {
            restartBattle();
        } else {
            exitWithTransition();
        }
    }

    public BackgroundScreen getBackground() {
        return background;
    }

    public LockOnTracker getCamera2() {
        return camera2;
    }

    public BattleEntity getActiveEntity() {
        // Null unless there is exactly one player slot.
        return getSoleEntity();
    }

    public BattleData getBattleData() {
        return battleData;
    }

    public EntityPool getEntityPool() {
        return entityPool;
    }

    public BattleDataStore getDataStore() {
        return dataStore;
    }

    public EntityList getEntities() {
        return battleEntities;
    }

    public BattlePanelGrid getField() {
        return field;
    }

    public BattleGoalTracker getBattleFlow() {
        return battleFlow;
    }

    public Overlay<? extends BattleScreen> getInputListener() {
        return inputListener;
    }

    public ShopSession getEndCondition() {
        return endCondition;
    }

    public BattleGameMode getRules() {
        return battleRules;
    }

    public BattleMusicProcessor getStage() {
        return stage;
    }

    public BaseScreen getNextScreen2() {
        return nextScreen;
    }

    /**
     * The player's entity: that of the first player slot, which in a battle of one side stands
     * for all of them; null without slots.
     */
    public BattleEntity getPlayer() {
        return playerSlots.size == 0 ? null : playerSlots.get(0).getEntity();
    }

    public BattleEntity getSoleEntity() {
        // With two or more players this is null, which makes isInRange true and isOutOfRange false
        // for everything.
        return playerSlots.size == 1 ?
                playerSlots.get(0).getEntity() : null;
    }

    public Party getPlayerParty() {
        // Null both for no slots and for slots whose entities belong to different parties.
        if (playerSlots.size == 0 || hasMixedParties()) {
            return null;
        }
        return getSlot(0).getEntity().getParty();
    }

    public BattleEntry getSoleSlot() {
        return playerSlots.size == 1 ?
                playerSlots.get(0) : null;
    }

    public Array<BattleEntry> getPlayerSlots() {
        return playerSlots;
    }

    public ScreenBufferRenderer getUpdateGuard() {
        return updateGuard;
    }

    public ID getBattleId() {
        return battleId;
    }

    public MusicData getMusic() {
        return music;
    }

    public BattleCameraController getZoomEffect() {
        return zoomEffect;
    }

    /**
     * The rules are finished even when there is no next screen, in which case the screen stays
     * where it is.
     */
    public void exitWithTransition() {
        if (battleRules != null) {
            battleRules.finish();
        }

        if (nextScreen != null) {
            GameServices.music.fadeTo(null, 1f);
            switchTo(nextScreen, FadeType.FADE_TO_BLACK);
        }
    }

    public void setDoubleSide(boolean doubleSide) {
        this.doubleSide = doubleSide;
    }

    public void startRecordingIfEnabled() {
        // An existing recorder is kept; stopReplayRecording clears the field, so the next setup
        // creates a fresh one.
        if (replayRecorder == null && isAutoRecordEnabled()) {
            replayRecorder = new ReplayRecorder(this);
        }
    }

    public void setLootable(boolean lootable) {
        this.lootable = lootable;
    }

    public boolean isAutoRecordEnabled() {
        return GameSettings.getInstance().isAutoRecord();
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isDoubleSide() {
        return doubleSide;
    }

    public boolean isLootable() {
        return lootable;
    }

    public boolean hasMultipleSlots() {
        return playerSlots.size > 1;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isState(int state) {
        return this.state == state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Uses a wider box than isInRange (0.8 by 0.45 against 0.5 by 0.35), so an entity lying
     * between the two boxes is neither in range nor out of range.
     */
    public boolean isOutOfRange(BattleEntity animatronic2) {
        if (!isRunning()) {
            return false;
        }

        SpriteEntity sole = getSoleEntity();
        return sole != null &&
                !GameUtils.isWithinBounds(animatronic2,
                        sole.getPosX(), sole.getPosY(),
                        0.8f, 0.45f);
    }

    /**
     * On screen: a 0.1 freeze frame, a 1.35 zoom held 0.7 at speed 7, and a 0.7 halt before the
     * kill; off screen the entity dies at once.
     */
    public void strikeEntity(BattleEntity entity) {
        if (GameUtils.isInViewArea(camera2, entity, 0.5f, 0.5f)) {
            addObject(new FreezeFrame(0.1f, 0.0f));
            zoomOn(entity, 1.35f, 0.7f, 7.0f);
            haltFor(0.7f, () -> {
                // The entity may have died during the halt, so it is killed only if still alive.
                if (entity.isAlive()) {
                    killEntity(entity);
                }
            });
        } else {
            killEntity(entity);
        }
    }

    public boolean isBattleNotAdvancing() {
        return !advancingCheck.get();
    }

    @Override
    public ScreenElement getObject(String mouseHandler) {
        // Pausable objects are stored as wrappers, so the wrapped object is returned to callers.
        ScreenElement o = super.getObject(mouseHandler);
        if (o instanceof ObjectWrapper2) {
            o = ((ObjectWrapper2) o).getWrapped();
        }
        return o;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isBattleAdvancing() {
        // The battle advances while it is active (in battle or stopped) and the state is anything
        // other than STATE_HALTED, so halting for a kill zoom holds it.
        return isBattleActive() && !isState(STATE_HALTED);
    }

    public void killEntity(BattleEntity enemy) {
        // Removal from battleEntities happens later in onUpdate, once the entity's remove()
        // reports true.
        enemy.die();
    }

    /**
     * Takes the entity out of the battle: out of the entity list and off the screen.
     */
    public void removeEntity(BattleEntity entity) {
        getEntities().removeValue(entity, true);
        removeObject(entity);
    }

    public boolean hasMixedParties() {
        // An empty list counts as mixed, so no single party is reported
        if (playerSlots.size == 0) {
            return true;
        }

        if (playerSlots.size < 2) {
            return false;
        }

        // Parties are compared by identity against slot 0; a single slot never counts as mixed.
        Party party = playerSlots.get(0).getEntity().getParty();
        for (int i = 1; i < playerSlots.size; i++) {
            if (playerSlots.get(i).getEntity().getParty() != party) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without battle data only the goal tracker and the rules are set up, and the tracker receives
     * null.
     */
    public void loadBattleData() {
        if (battleData != null) {
            if (background == null) {
                setBackgroundById(battleData.getBackground());
            } else {
                // A background set before setup is re-added as pausable instead of being loaded by
                // id.
                addObject(background, true);
            }

            setField(battleData.getField());

            for (BattleEntityShell entityShell : battleData.getEntityShells()) {
                addEntityFromShell(entityShell);
            }

            for (BattleLiberationData battleLiberationData : battleData.getLiberations()) {
                addObject(new LiberationMarker(battleLiberationData), true);
            }

            // These flags overwrite any value given earlier through setLootable, setRunning or
            // setDoubleSide.
            lootable = battleData.isLootable();
            battleData.isVital();
            running = battleData.isRun();
            doubleSide = battleData.isDoubleSide();
        }

        battleFlow = new BattleGoalTracker(this, battleData);
        ensureRules();
    }

    /**
     * Builds the whole battle. stage exists before loadBattleData and playBattleMusic so that
     * playMusic can attach it to the player. The recorder exists before the battle starts, because
     * start() starts it.
     */
    @Override
    public void onDispose() {
        registerInputs();
        stopped = false;
        addObject(stage = new BattleMusicProcessor());
        battleEntities.clear();
        startRecordingIfEnabled();
        loadBattleData();
        playBattleMusic();

        addObject(ScreenUtils.createNoticeLayer());
        updateGuard.captureViewport();

        ShadowRenderer.ensureFrameBuffer();

        addObject(inputListener = createInputListener());
        // Entities are spawned before the camera exists; zoomEffect needs camera2, so it is built
        // after it.
        addObject(camera2 = new LockOnTracker(this));
        zoomEffect = new BattleCameraController(camera2);
        addLayer(zoomEffect);
        endCondition = createEndCondition();

        // While booting, onUpdate updates entities and updateCamera runs, yet isBattleAdvancing is
        // false, so tweens and pausable wrappers hold.
        setState(STATE_BOOTING_ENTITIES);

        if (shouldShowIntro()) {
            showIntro();
        } else {
            startTurnCycle();
        }
        updateGuard.restoreViewport();
    }

    /**
     * The default rules are added as not pausable.
     */
    public void ensureRules() {
        if (battleRules == null) {
            battleRules = new BattleWinChecker();
        }

        addObject(battleRules, false);
    }

    public void analyzeIfRunning() {
        if (isRunning() && camera2 != null) {
            camera2.toggleLockOn();
        }
    }

    /**
     * The recording is stopped and saved first, whichever way the battle ends. Rewards are shown
     * only if the battle is lootable and has pending items, and the rules allow looting (or no
     * rules exist); otherwise the screen restarts or exits at once.
     */
    public void handleBattleEnd() {
        stopReplayRecording();
        if (isLootable() && endCondition != null && endCondition.hasPendingItems()) {
            if (battleRules == null || battleRules.loot()) {
                addObject(endCondition);
                return;
            }
        }
        restartOrExit();
    }

    public void onDefeat() {
        GameServices.instance.playMusic(Songs.battle_player_defeated_a.get(), false);
        // The rules' message is used when rules exist, the generic loss message otherwise.
        showMessage(battleRules == null
                ? MenuMessages.Battle_Lose
                : battleRules.getLoseMessage()
        );
        post(EventType.BATTLE_LOST, this);
        stop();
    }

    public void openPauseMenu() {
        // Pausing is refused outside STATE_IN_BATTLE and after stop. STATE_PAUSED makes
        // isBattleActive false, so the battle stops advancing.
        if (canPause()) {
            setState(STATE_PAUSED);
            playSound(Sounds.ui_open);
            addObject(createPauseMenu());
        }
    }

    public void playBattleMusic() {
        if (battleData != null) {
            playMusic(battleData.getMusic());
        }
    }

    public void exitBattleNow() {
        stopReplayRecording();
        exitWithTransition();
    }

    public void unregisterInputs() {
        InputManager.removeActiveListener(this);
    }

    /**
     * retrying is cleared here. The state is set before the event and the rules start, so
     * listeners already see the battle as running; the recorder starts last.
     */
    public void start() {
        retrying = false;
        setState(STATE_IN_BATTLE);
        post(EventType.BATTLE_START, this);
        if (battleRules != null) {
            battleRules.start();
        }
        if (battleFlow != null) {
            battleFlow.start();
        }
        startReplayRecorder();
    }

    /**
     * Every entity is told the battle is over before stopped is set and before the BATTLE_OVER
     * event ends the method.
     */
    public void stop() {
        if (battleFlow != null) {
            battleFlow.stop();
        }
        for (BattleEntity entity : battleEntities) {
            entity.onBattleOver();
        }
        post(EventType.BATTLE_OVER, this);
        stopped = true;
    }

    /**
     * A stopped battle still counts as active, which keeps isBattleAdvancing true after the end.
     */
    public boolean isBattleActive() {
        return isState(STATE_IN_BATTLE) || stopped;
    }

    public void restartBattle() {
        // Fades the music out over one second and switches to this same instance.
        GameServices.music.fadeTo(null, 1.0f);
        switchTo(this, FadeType.BATTLE_FADE_1);
    }

    /**
     * Fights the lost battle again: restarts it as restartBattle does, with retrying set so the
     * rules repeat the round they were on.
     */
    public void retry() {
        retrying = true;
        restartBattle();
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // The input listener sees every event, but its handling never consumes it.
        if (inputListener != null) {
            inputListener.handleButton(event);
        }

        if (event.isPressed()) {
            if (isState(STATE_IN_BATTLE)) {
                if (event.matchesKey(KeyCode.BATTLE_PAUSE)) {
                    openPauseMenu();
                    return true;
                }
                if (event.matchesKey(KeyCode.BATTLE_ANALYZE)) {
                    analyzeIfRunning();
                    return true;
                }
            } else if (isState(STATE_PAUSED) && event.matchesKey(KeyCode.BATTLE_PAUSE)) {
                resumeFromPause();
                return true;
            }
        }

        // On the DEV platform, Ctrl+R on the keyboard restarts the screen with a white fade; the
        // event still reports unhandled.
        if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV
                && event.isPressed() && event.getController() == InputManager.keyboardController
                && event.buttonId == Input.Keys.R && Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)) {
            switchTo(this, FadeType.FADE_TO_WHITE);
        }

        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent touch) {
        if (inputListener != null && inputListener.handleTouch(touch)) {
            return true;
        }
        // While paused, touches the listener did not take are swallowed.
        return isState(STATE_PAUSED);
    }

    public void registerInputs() {
        InputManager.activateListener(this);
    }

    public void resumeFromPause() {
        if (isState(STATE_PAUSED)) {
            playSound(Sounds.ui_open);
            setState(STATE_IN_BATTLE);
        }
    }

    public void saveReplay() {
        // Requires a recorder; stopReplayRecording checks for one before calling.
        replayRecorder.save();
    }

    public boolean canPause() {
        return isState(STATE_IN_BATTLE) && !stopped;
    }

    public void startTurnCycle() {
        addObject(new BattleStartMessage(this));
    }

    public void removeAllSlots() {
        // Slots are taken from the front and each is removed from the screen as well.
        while (playerSlots.size > 0) {
            removeObject(playerSlots.removeIndex(0));
        }
    }

    public void startReplayRecorder() {
        if (replayRecorder != null) {
            replayRecorder.start();
        }
    }

    public Overlay<? extends BattleScreen> createInputListener() {
        return new BattleTipsOverlay(this);
    }

    public void stopReplayRecording() {
        if (replayRecorder != null) {
            // Stop, save, then drop the reference, so a later startReplayRecorder does nothing
            // until setup creates a new recorder.
            replayRecorder.stop();
            saveReplay();
            replayRecorder = null;
        }
    }

    public ShopSession createEndCondition() {
        return new BattleRewardsOverlay(this::restartOrExit);
    }

    public void setRules(BattleGameMode rules) {
        // New rules are put on the screen only if the old ones were on it and removed; before
        // setup they are just stored, and ensureRules adds them.
        boolean wasAdded = battleRules != null && removeObject(battleRules);
        battleRules = rules;
        if (wasAdded && battleRules != null) {
            addObject(rules, true);
        }
    }

    public BattleScreen setBattleData(BattleData battle) {
        battleData = battle;
        return this;
    }

    /**
     * battleId doubles as the id of the current music. Asking for the same id again does nothing
     * and returns null. An unknown id is still stored but plays nothing.
     */
    public MusicPlayer playMusic(ID battleId) {
        if (!Objects.equals(this.battleId, battleId)) {
            this.battleId = battleId;
            MusicData data = MusicRegistry.findById(battleId);
            if (data != null) {
                MusicPlayer player = GameServices.instance.getCurrentMusic();
                // If the current player already has this track, it restarts from zero instead of
                // starting a second player.
                if (player != null && player.getData() == data) {
                    player.seek(0);
                } else {
                    player = GameServices.instance.startMusic(data,
                            GameServices.instance.getMusicVolume(),
                            0, true
                    );
                }

                if (player != null) {
                    // The victory track is remembered here, so endWithVictory plays music only if
                    // battle music was started successfully.
                    music = MusicRegistry.findById(data.getVictory());
                    player.setMusicProcessor(stage);
                }
                return player;
            }
        }
        return null;
    }

    public BattleScreen setNextScreen(BaseScreen next) {
        this.nextScreen = next;
        return this;
    }

    public BattleScreen addOverlay(ID id) {
        setBattleData(BattleRepository.getBattle(id));
        return this;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Tweens and the replay recorder advance only when advancingCheck reports the battle
        // advancing, which follows isBattleAdvancing and not the STATE_PAUSED constant.
        if (!isBattleNotAdvancing()) {
            tweenManager.update(delta);
            if (replayRecorder != null) {
                replayRecorder.update(delta);
            }
        }
    }

    public void setBackgroundById(ID backgroundId) {
        BackgroundData backgroundData = BackgroundRegistry.findBackground(backgroundId);

        if (background == null || background.getBackgroundData() != backgroundData) {
            if (backgroundData == null) {
                backgroundData = BackgroundRegistry.getDefaultBackground();
            }
            setBackground(new BackgroundScreen(backgroundData, true));
        }
    }

    @Override
    public void updateCamera(float delta) {
        // The camera shake runs only while isBattleAdvancing reports the battle running, after stop, or while
        // entities are booting; a halt or the pause holds it still. Pausable objects stop through
        // their wrappers, while menus and overlays keep updating.
        if (!isBattleNotAdvancing() || isStopped() || isState(STATE_BOOTING_ENTITIES)) {
            super.updateCamera(delta);
        }
    }

    public int indexOfSlot(BattleEntity animatronic2) {
        for (int i = 0; i < playerSlots.size; i++) {
            BattleEntry slot = playerSlots.get(i);
            if (slot.getEntity() == animatronic2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A shell without an entity yields null and adds nothing.
     */
    public BattleEntity addEntityFromShell(BattleEntityShell entityShell) {
        BattleEntity entity = entityShell.getEntity();
        if (entity != null) {
            spawnEntity(entity);

            if (entityShell.isNoise()) {
                addObject(new EntityEffect(entity), true);
            }

            // Moving entities also get a player slot, unless one already holds them.
            if (entity.isMoving()) {
                addEntityIfMissing(entity);
            }
        }

        return entity;
    }

    public void shakePlayers(float intensity, float duration) {
        for (BattleEntry playerSlot : playerSlots) {
            playerSlot.shake(intensity, duration);
        }
    }

    /**
     * Tears down what onDispose built. Slots are removed before clearObjects, and battleId is
     * cleared so the next setup starts its music again.
     */
    @Override
    public void onShown() {
        clearEffects();
        unregisterInputs();
        removeAllSlots();
        clearObjects();
        battleEntities.clear();
        entityPool.clear();
        dataStore.clear();
        inputListener = null;
        endCondition = null;
        camera2 = null;
        removeLayer(zoomEffect);
        zoomEffect = null;
        field = null;
        background = null;
        battleId = null;
    }

    public boolean isInRange(BattleEntity animatronic2) {
        if (!isRunning()) {
            return true;
        }

        SpriteEntity sole = getSoleEntity();
        return sole == null ||
                GameUtils.isWithinBounds(animatronic2,
                        sole.getPosX(), sole.getPosY(),
                        0.5f, 0.35f);
    }

    public BattleEntry addSlotFor(BattleEntity animatronic2) {
        return addPlayerSlot(new BattleEntry(animatronic2));
    }

    public BattleEntry getSlot(int pos) {
        return pos >= 0 && pos < playerSlots.size ?
                playerSlots.get(pos) : null;
    }

    @Override
    public void onUpdate(float delta) {
        if (battleFlow != null) {
            battleFlow.update(delta);
        }

        // Walks backwards so removeIndex does not skip the next entity.
        for (int i = battleEntities.size - 1; i >= 0; i--) {
            BattleEntity entity2 = battleEntities.get(i);
            // Entities only update while booting and not advancing; in every other state they are
            // only checked for removal.
            if (!isBattleAdvancing() && isState(STATE_BOOTING_ENTITIES)) {
                entity2.update(delta);
            }

            // Removed entities leave the list and go back to the pool; this loop does not take
            // them off the screen.
            if (entity2.remove()) {
                battleEntities.removeIndex(i);
                entityPool.recycle(entity2);
            }
        }
    }

    public final ObjectWrapper2 wrap(ScreenElement object) {
        return new ObjectWrapper2(wrappers, advancingCheck, object);
    }

    public void setBackground(BackgroundScreen background) {
        // removeObject ignores null, so the first background needs no check.
        removeObject(this.background);
        this.background = background;
        if (background != null) {
            addObject(background, true);
        }
        post(EventType.BATTLE_SET_BG, background.getBackgroundData());
    }

    public void setField(ID id) {
        setField(BattleMapRepository.findMap(id));
    }

    public void setField(BattleFieldData data) {
        // A null map falls back to the Classic field.
        BattleFieldData fieldData = data == null ? BattleMapRepository.findMap(BattleFields.Classic.getId()) : data;
        setField(new BattlePanelGrid(fieldData));
    }

    @Override
    public void applyShake(float duration, float modifier, float power) {
        // 80% of the power becomes the intensity and 30% of the larger of duration and modifier the
        // duration. For example, applyShake(5, 2, 1) gives shakePlayers(0.8, 1.5).
        shakePlayers(power * 0.8f, Math.max(duration, modifier) * 0.3f);
    }

    public void setField(BattlePanelGrid grid) {
        // The old field, if any, is removed before the new grid is added as pausable.
        removeObject(this.field);
        this.field = grid;
        addObject(grid, true);
        post(EventType.BATTLE_SET_FIELD, grid);
    }

    public void addEntityIfMissing(BattleEntity enemy) {
        if (indexOfSlot(enemy) == -1) {
            addSlotFor(enemy);
        }
    }

    @Override
    public boolean removeObject(ScreenElement object) {
        // Only the first wrapper found for the object is removed; the result is that of the base
        // removal.
        if (object == null) {
            return false;
        }
        // Objects added as pausable are stored inside a wrapper
        for (int i = 0; i < wrappers.size(); i++) {
            if (wrappers.get(i).getWrapped() == object) {
                return super.removeObject(wrappers.remove(i));
            }
        }
        return super.removeObject(object);
    }

    @Override
    public void shake(float strengthX, float strengthY, float duration) {
        // Every shake on this screen, including zoomOn's, is dropped when battle shaking is turned
        // off in the settings.
        if (GameSettings.getInstance().isBattleShaking()) {
            super.shake(strengthX, strengthY, duration);
        }
    }

    public void addLoot(Loot item) {
        // endCondition exists only between setup and teardown.
        endCondition.addPendingItem(item);
    }

    /**
     * Only pausable objects are searched, which includes every entity added by spawnEntity; the
     * first name match in wrapper order wins.
     */
    public BattleEntity findEntityByName(String targetAtest) {
        if (targetAtest == null) {
            return null;
        }

        for (ObjectWrapper2 wrapper2 : wrappers) {
            if (wrapper2.getWrapped() instanceof BattleEntity) {
                BattleEntity wrapped = (BattleEntity) wrapper2.getWrapped();
                if (targetAtest.equals(wrapped.getName())) {
                    return wrapped;
                }
            }
        }
        return null;
    }

    /**
     * Slots go on the screen as not pausable.
     */
    public BattleEntry addPlayerSlot(BattleEntry slot) {
        playerSlots.add(slot);
        return addObject(slot);
    }

    /**
     * An entity already listed (by identity) is ignored, so no duplicate event or freeze condition
     * is added.
     */
    public void spawnEntity(BattleEntity entity) {
        if (entity != null && !battleEntities.contains(entity, true)) {
            post(EventType.BATTLE_SPAWN, entity);
            battleEntities.add(entity);
            // The condition reads stopped on each check, so every spawned entity freezes once
            // stop() runs.
            entity.getFreezeConditions().add((EntityPredicate) other -> stopped);
            addObject(entity, true);
            if (entity.needsTracking()) {
                EntityTracker.track(entity);
            }
        }
    }

    public void endWithVictory(Party party) {
        // Set by playMusic only when battle music actually started.
        MusicData victoryMusic = this.music;
        if (victoryMusic != null) {
            MusicPlayer player = GameServices.instance.playMusic(victoryMusic, false);
            if (player != null) {
                // The triumph variant plays when a goal tracker exists and its goal was not
                // failed; in every other case the fanfare variant plays.
                player.applyIdState((battleFlow != null && !battleFlow.isGoalFailed()
                        ? Songs.battle_triumph_a
                        : Songs.Fanfare).getId());
            }
        }
        showVictoryMessage(party);
        post(EventType.BATTLE_WON, this);
        stop();
    }

    /**
     * Pausable objects are added wrapped with advancingCheck and tracked in wrappers; the unwrapped
     * object is returned so callers keep their own reference.
     */
    public <T extends ScreenElement> T addObject(T object, boolean pausable) {
        if (object != null) {
            if (pausable) {
                super.addObject(wrap(object));
            } else {
                super.addObject(object);
            }
        }
        return object;
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        if (isState(STATE_IN_BATTLE)) {
            for (BattleEntry slot : getPlayerSlots()) {
                if (slot.getController() == controller) {
                    addObject(new MenuScreen2("Controller was disconnected!".toUpperCase()));
                    addObject(new ControllerDisconnectedMenu());
                    return;
                }
            }
        }
    }

    public <T extends ScreenElement> void addAll(List<T> objects, boolean pausable) {
        for (int i = 0; i < objects.size(); i++) {
            addObject(objects.get(i), pausable);
        }
    }

    public void zoomOn(BattleEntity entity, float zoom, float duration, float speed) {
        if (GameUtils.isInViewArea(camera2, entity, 0.5f, 0.5f)) {
            // The shake lasts 80% of the zoom time; strikeEntity's 0.7 gives 0.56.
            shake(2.0f, 2.0f, 0.8f * duration);
            if (zoomEffect != null && GameSettings.getInstance().isBattleZooms()) {
                zoomEffect.setTarget(entity);
                zoomEffect.setZoomRange(zoom, speed);
                zoomEffect.setShakeTime(duration);
            }
        }
    }

    /**
     * The scheduled callback sets STATE_IN_BATTLE whatever the state is by then, and only
     * afterwards runs the action.
     */
    public void haltFor(float delay, Runnable runnable) {
        setState(STATE_HALTED);
        getEffects().scheduleAfter(() -> {
            setState(STATE_IN_BATTLE);
            if (runnable != null) {
                runnable.run();
            }
        }, delay);
    }

    public void showVictoryMessage(Party party) {
        // With mixed parties, FRIENDLY shows the red win, ENEMY the blue win and any other party a
        // tie; a single party shows the plain win.
        if (hasMixedParties()) {
            MenuMessages messages = MenuMessages.Battle_Tie;
            if (party == Party.FRIENDLY) {
                messages = MenuMessages.Battle_Win_Red;
            } else if (party == Party.ENEMY) {
                messages = MenuMessages.Battle_Win_Blue;
            }
            showMessage(messages);
        } else {
            showMessage(MenuMessages.Battle_Win);
        }
    }

    public BattleMessage showMessage(LocalizedMessage message) {
        return addObject(new BattleMessage(message));
    }

    @Override
    public void render(DrawBatch batch) {
        updateGuard.captureViewport();
        super.render(batch);
        updateGuard.restoreViewport();
    }

    @Override
    public void drawObjects(DrawBatch batch, float x, float y) {
        // Every object is drawn shifted by the camera offset; camera2 is set during setup.
        super.drawObjects(batch, camera2.getOffsetX() + x, camera2.getOffsetY() + y);
    }

    public void updateOrientation(Input.Orientation orientation) {
        // Buffers are rebuilt first; the camera reset needs the captured viewport.
        updateGuard.rebuildBuffers(orientation);
        if (camera2 != null) {
            updateGuard.captureViewport();
            camera2.resetCamera();
            updateGuard.restoreViewport();
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        updateOrientation(orientation);
        // Layers above 12 get the real screen size, the battle layers the game size
        for (ScreenElement object : getObjects()) {
            if (object.getLayer() > 12) {
                object.resize(orientation, width, height);
            }
        }
        updateGuard.captureViewport();
        int gameWidth = ScreenUtils.getWidth();
        int gameHeight = ScreenUtils.getHeight();
        // The frame buffer is ensured between the two passes, once the game size has been read.
        ShadowRenderer.ensureFrameBuffer();
        for (ScreenElement object : getObjects()) {
            if (object.getLayer() <= 12) {
                object.resize(orientation, gameWidth, gameHeight);
            }
        }
        if (camera2 != null) {
            camera2.resetCamera();
        }
        updateGuard.restoreViewport();
    }

    /**
     * Whether any player plays with a controller.
     */
    public boolean usesControllers() {
        for (BattleEntry slot : playerSlots) {
            if (slot.getController() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether defeated entities come back; battles that want it say so.
     */
    public boolean isRespawnEnabled() {
        return false;
    }

    /**
     * Entities take their turns only while the battle runs.
     */
    public boolean canTakeTurn(BattleEntity entity) {
        return isBattleAdvancing();
    }

    /**
     * Whether the camera has the entity locked on.
     */
    public boolean isTargeted(BattleEntity entity) {
        // False before setup and after teardown, when there is no camera.
        return camera2 != null && camera2.lockOnTargets.contains(entity);
    }

    public String getScreenName() {
        return "Battle";
    }

    /**
     * Accepts the flag and keeps nothing.
     */
    public void setVital(boolean vital) {
    }

    public boolean shouldShowIntro() {
        // Always true here, so onDispose shows the intro rather than calling startTurnCycle.
        return true;
    }
}
