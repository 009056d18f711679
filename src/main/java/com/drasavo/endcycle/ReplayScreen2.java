/*
 * Plays back a recorded battle by stepping a ReplayPlayer one frame at a time, with pause,
 * variable speed, single steps and seeking. Seeking forward runs frames in a loop with the seeking
 * flag set. Seeking backward first resets the player to frame zero and then advances to the
 * target, because the player is only ever moved by reset or by executing the next frame. While
 * seeking or suspended, sounds, shakes and zooms are skipped and struck entities simply die. The
 * camera either moves freely, through drags or move keys while the menu is open, or follows a
 * player slot chosen by cycleCamera.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.ReplayPlayer;

/**
 * Screen used for playing back recorded battles. Handles the playback speed and frame based simulation,
 * as well as visual feedback for the controls.
 */
public class ReplayScreen2 extends BattleScreen implements DragTracker.DragListener {
    /**
     * Keyboard panning speed, multiplied by the frame delta in moveCamera.
     */
    public static final float CAMERA_SPEED = 300;

    /**
     * Source of the frames; every seek and step goes through it.
     */
    public ReplayPlayer player;
    public ReplayOverlay replayOverlay;
    public Layout hud;
    public ReplayInfoPanel replayInfo;
    /**
     * Stops frame execution in update, while the screen itself keeps updating.
     */
    public boolean paused;
    /**
     * True only inside resetToStart and advanceFrames; it blocks effects and freezes the menu and
     * HUD.
     */
    public boolean seeking;
    public BackButton menu;

    /**
     * Entity the camera follows, or null for a free camera; getActiveEntity returns it.
     */
    public BattleEntity cameraTarget;
    /**
     * Last entity passed to addEntityIfMissing; cycleCamera starts from it.
     */
    public BattleEntity focusedPlayer;


    /**
     * Toggled by keys and taps; while it is set, touches stop at this screen and the move keys pan
     * a free camera.
     */
    public boolean menuOpen;
    /**
     * A value of -1 means no seek is queued. update applies the stored frame once at the start of
     * the next update.
     */
    public int pendingFrame = -1;
    public boolean suspended;
    /**
     * Tracks presses and drags with this screen as its listener.
     */
    public final DragTracker touchInput = new DragTracker(this, 5.0F);
    public boolean fastForward;
    /**
     * At 1 with a normal frame time, each update runs exactly one frame; any other speed goes
     * through frameAccumulator.
     */
    public float playbackSpeed = 1;
    /**
     * Fractional frames carried over from one update to the next.
     */
    public double frameAccumulator;

    public ReplayScreen2(ReplayData replayData) {
        this.player = new ReplayPlayer(this, replayData);
        this.replayInfo = new ReplayInfoPanel(this);
        addObject(this.replayInfo);

        // Hidden while the menu is open; otherwise it shows whether the camera is free or
        // following a player.
        this.menu = new BackButton("Replay", this::openPauseMenu) {
            @Override
            public void draw(DrawBatch b, float parentAlpha, float delta) {
                if (!isMenuOpen()) {
                    super.draw(b, parentAlpha, delta);
                    if (isRunning()) {
                        String text = "Camera: " + (cameraTarget == null ? "Free" : "Player");
                        int extraOffset = ScreenUtils.isPortrait() ? ScreenUtils.getHeight() - 20 :
                            GridPattern.getSlotWidth() - 16;
                        FontDraw.lookup(b)
                            .at(ScreenUtils.getWidth() - 10, extraOffset).align(1, 0).text(text);
                    }
                }
            }

            @Override
            public void update(float delta) {
                if (!seeking) {
                    // update scales delta by a speed below 1, so dividing by min(speed, 1) brings
                    // the button back to real time. At speed 0.25, a delta of 0.0167 becomes
                    // 0.0042 and is restored to 0.0167. It does not update at all while seeking.
                    super.update(delta / Math.min(playbackSpeed, 1));
                }
            }
        };
        addObject(this.menu);
    }

    /**
     * The playback screen for the replay, which returns to the given screen when left.
     */
    public BattleScreen createScreen(BaseScreen previous) {
        // Stores where to return on exit and returns this same screen.
        setNextScreen(previous);
        return this;
    }

    public float getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public boolean isFinished() {
        // Finished either when playback is suspended or when the player has no frames left.
        return this.suspended || this.player.isOver();
    }

    public boolean isMenuOpen() {
        return this.menuOpen;
    }

    @Override
    public BattleEntity getActiveEntity() {
        return this.cameraTarget;
    }

    public final boolean isInputBlocked() {
        // Both seeking and suspension block sounds, shakes, zooms and normal strikes.
        return this.seeking || this.suspended;
    }

    @Override
    public boolean isBattleAdvancing() {
        // While seeking the battle always counts as advancing.
        return this.seeking || (super.isBattleAdvancing() && !this.paused && !this.suspended && !this.player.isOver());
    }

    public boolean isPaused2() {
        return this.paused;
    }

    public boolean isSeeking() {
        return this.seeking;
    }

    public boolean isFastForward() {
        return this.fastForward;
    }

    @Override
    public void handleBattleEnd() {
    }

    @Override
    public void hide() {
        super.hide();
        // The speed goes back to 1 so the next showing starts in real time.
        this.playbackSpeed = 1;
        InputManager.removeActiveListener(this.menu);
        this.hud.deactivate();
    }

    @Override
    public void loadBattleData() {
        // Instead of loading base battle data, this rewinds the replay player.
        this.player.reset();
    }

    @Override
    public void onDispose() {
        this.replayOverlay = new ReplayOverlay(this, this.player);
        // Drawn only while the menu is closed, with the same real-time update correction and seek
        // freeze as the menu button.
        this.hud = new Layout(this.replayOverlay) {
            @Override
            public void draw(DrawBatch batch, float parentAlpha, float delta) {
                if (!isMenuOpen()) {
                    super.draw(batch, 0, 0);
                }
            }

            @Override
            public void update(float delta) {
                if (!seeking) {
                    super.update(delta / Math.min(playbackSpeed, 1));
                }
            }
        };
        addObject(this.hud);
        addObject(this.replayOverlay);
        this.hud.arrange();
        super.onDispose();
        // Runs after the base setup, so the camera starts on the entity last given to
        // addEntityIfMissing, or free if there was none.
        cameraTarget = focusedPlayer;
    }

    @Override
    public void updateOrientation(Input.Orientation orientation) {
        super.updateOrientation(orientation);
        this.replayInfo.refresh();
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        super.resize(orientation, width, height);
        // The info panel is resized between a viewport capture and a restore, the same pairing
        // used around camera resets.
        getUpdateGuard().captureViewport();
        this.replayInfo.updateSize(ScreenUtils.getWidth(), ScreenUtils.getHeight());
        getUpdateGuard().restoreViewport();
        this.hud.arrange();
        this.hud.refresh();
    }

    @Override
    public void exitBattleNow() {
        super.exitWithTransition();
    }

    @Override
    public void show() {
        super.show();
        this.hud.focus(this.replayOverlay.getPinned());
    }

    @Override
    public boolean triggerButton(InputEvent e) {
        // While the menu is open, every pressed key is consumed here. A move key with a free
        // camera does not close the menu, because moveCamera uses it to pan.
        if (e.isPressed() && (isMenuOpen() || e.matchesKey(KeyCode.MENU_SPECIAL))) {
            BattleEntity player = getActiveEntity();
            if (player != null || !isMoveKeyPressed(e)) {
                toggleMenu();
            }
            return true;
        } else if (e.isPressed() && e.matchesKey(KeyCode.MENU_CANCEL)) {
            // Cancel opens the pause menu but still falls through to the base handling.
            openPauseMenu();
        }

        return super.triggerButton(e);
    }

    public final boolean isMoveKeyPressed(InputEvent e) {
        return e.matchesKey(KeyCode.BATTLE_MOVE_DOWN) ||
            e.matchesKey(KeyCode.BATTLE_MOVE_RIGHT) ||
            e.matchesKey(KeyCode.BATTLE_MOVE_LEFT) ||
            e.matchesKey(KeyCode.BATTLE_MOVE_UP);
    }

    @Override
    public boolean triggerTouch(TouchEvent e) {
        if (e.isDown()) {
            this.touchInput.onTouchDown(e);
            // The stored press position is shifted by the camera offset.
            this.touchInput.getDownPosition().sub(getCamera2().getOffsetX(), getCamera2().getOffsetY());
        } else if (e.isUp()) {
            this.touchInput.onTouchUp(e);

            // A tap without dragging closes the open menu
            if (!this.touchInput.isDragging() && isMenuOpen()) {
                toggleMenu();
                return true;
            }
        } else if (this.touchInput.onTouchDragged(e)) { return true; }

        // Touches don't reach the battle while the menu is open
        if (isMenuOpen()) { return true; }

        return super.triggerTouch(e);
    }

    @Override
    public void restartOrExit() {

    }

    @Override
    public void registerInputs() {
        InputManager.activateListener(this.menu);
        this.hud.activate();

        super.registerInputs();
    }

    @Override
    public void update(float delta) {
        // A queued seek runs before any frame stepping, so this update continues from the new
        // frame.
        if (this.pendingFrame != -1) {
            seekToFrame(this.pendingFrame);
            this.pendingFrame = -1;
        }

        moveCamera(delta);

        // Execute battle progression
        if (isBattleActive() && !this.suspended && !this.paused) {
            // At speed 1 with at least 1/60 s elapsed, exactly one frame runs, even when more time
            // has passed. At 120 Hz, delta*60 is 0.5, so frames go through the accumulator and run
            // on every other update.
            if (this.playbackSpeed == 1 && (MathUtils.isEqual(delta * 60, 1) || delta * 60 > 1)) {
                this.player.executeNextFrame();
            } else {
                // Adds speed × 60 × delta frames to the accumulator.
                this.frameAccumulator += delta * this.playbackSpeed * 60.0;
                int steps = 0;
                if (this.playbackSpeed >= 1) {
                    // At speed 2 and a delta of 1/60, the accumulator gains 2, steps is 2 and
                    // delta stays 1/60. The first frame gets an extra update inside the loop and
                    // the second gets the update below, so each frame gets one update of 1/60 s.
                    steps = Math.round(this.playbackSpeed);
                    delta = delta * this.playbackSpeed / steps;
                } else {
                    // At speed 0.5, delta is halved and a frame runs on every other update. A
                    // speed of 0 makes delta 0, so the update below is skipped.
                    delta *= this.playbackSpeed;
                }
                while (this.frameAccumulator >= 1) {
                    this.player.executeNextFrame();
                    // The last frame of a batch gets no update here, because the update after the
                    // loop covers it.
                    if (steps > 1) {
                        super.update(delta);
                        steps--;
                    }
                    this.frameAccumulator -= 1;
                }
            }
        }

        // Only update entities and elements if there will be a change to the state of them.
        if (delta > 0) {
            super.update(delta);
        }
    }

    @Override
    public void onDrag(float deltaX, float deltaY) {
        if (isRunning()) {
            // Each drag event while following advances cycleCamera, which ends at null after the
            // last slot. From then on the drag pans a free camera.
            if (this.touchInput.isDragging() && this.cameraTarget != null) {
                cycleCamera();
            }
            if (this.cameraTarget == null) {
                // The camera moves against the drag, so the view follows the finger.
                getCamera2().nudgeX(-deltaX);
                getCamera2().nudgeY(-deltaY);
            }
        }
    }

    public BattleEntity getFocusedEntity() {
        return this.focusedPlayer;
    }

    @Override
    public boolean isOutOfRange(BattleEntity target) {
        return false;
    }

    @Override
    public boolean isInRange(BattleEntity target) {
        return true;
    }

    @Override
    public void addEntityIfMissing(BattleEntity entity) {
        // Entities are not added to slots here; the last one passed in only becomes the default
        // camera focus.
        this.focusedPlayer = entity;
    }

    public void toggleMenu() {
        this.menuOpen = !this.menuOpen;
    }

    public void seekToEnd() {
        setPaused(true);
        // Pauses first, then runs every remaining frame in a single seek.
        advanceFrames(this.player.getFrames() - this.player.getFrame());
    }

    public void setPendingFrame(int frame) {
        this.pendingFrame = frame;
    }

    public void stepForward() {
        setPaused(true);
        if (!this.player.isOver()) {
            advanceFrames(1);
        }
    }

    public void stepBack() {
        // From frame 10 this resets and advances 8 frames; at frames 0 and 1 it does nothing.
        int targetFrame = this.player.getFrame() - 2;
        if (targetFrame >= 0) {
            resetToStart();
            setPaused(true);
            advanceFrames(targetFrame);
        }
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setFastForward(boolean fastForward) {
        this.fastForward = fastForward;
    }

    public void setPlaybackSpeed(float timeScale) {
        this.playbackSpeed = timeScale;
    }

    public void seekToFrame(int targetFrame) {
        // Does nothing when the target is already the current frame.
        if (targetFrame != this.player.getFrame()) {
            // If seeking backward, reset battle progress to frame 0
            if (targetFrame < this.player.getFrame()) {
                resetToStart();
            }
            // After a reset the frame is 0, so the count is never negative.
            advanceFrames(targetFrame - this.player.getFrame());
        }
    }

    public void resetToStart() {
        // Resetting a finished replay unpauses it so it plays again from the start.
        if (this.player.isOver()) {
            setPaused(false);
        }
        // seeking is set during the reset so any effects it triggers are skipped.
        this.seeking = true;
        this.player.reset();
        this.seeking = false;
        getUpdateGuard().captureViewport();
        getCamera2().resetCamera();
        getUpdateGuard().restoreViewport();
    }

    @Override
    public void startRecordingIfEnabled() {
    }

    public void advanceFrames(int frameCount) {
        // The camera is removed while seeking so the update calls below do not move it; it is
        // reset and added back at the end.
        removeObject(getCamera2());
        this.seeking = true;
        // Stops early at the last frame. After the post-decrement, frameCount is the number of
        // frames still to run.
        while (!this.player.isOver() && frameCount-- > 0) {
            this.player.executeNextFrame();
            // Simulate a portion of entity update to smoothly update positions and animations
            if (frameCount < 120) {
                super.update(1 / 60f);
            } else if (frameCount < 300) {
                Array<BattleEntity> entities = getEntities();
                for (int i = 0; i < entities.size; i++) {
                    BattleEntity entity = entities.get(i);
                    entity.update(1 / 60f);
                }
            }
        }

        getUpdateGuard().captureViewport();
        getCamera2().resetCamera();
        getUpdateGuard().restoreViewport();

        this.seeking = false;
        addObject(getCamera2());
    }

    @Override
    public void onDown(float x, float y) {
        RectDrawing.drawPoint(this, x, y);
    }

    @Override
    public void onRelease(float x, float y, float w, float h) {
        RectDrawing.drawRect(this, x, y, w, h);
    }

    public void cycleCamera() {
        if (isRunning()) {
            // The cycle goes from free to the focused entity, then through the player slots in
            // order, then back to free.
            if (this.cameraTarget == null) {
                this.cameraTarget = getFocusedEntity();
            } else {
                int index = indexOfSlot(this.cameraTarget) + 1;
                if (index < getPlayerSlots().size) {
                    this.cameraTarget = getSlot(index).getEntity();
                } else {
                    this.cameraTarget = null;
                }
            }
            // Every change of target resets the camera.
            getCamera2().resetCamera();
        }
    }

    public final void moveCamera(float delta) {
        // Keys pan only a free camera while the menu is open, the case in which triggerButton lets
        // move keys through.
        if (this.cameraTarget == null && isMenuOpen()) {
            boolean leftPressed = KeyCode.BATTLE_MOVE_LEFT.isPressed(),
                rightPressed = KeyCode.BATTLE_MOVE_RIGHT.isPressed(),
                upPressed = KeyCode.BATTLE_MOVE_UP.isPressed(),
                downPressed = KeyCode.BATTLE_MOVE_DOWN.isPressed();
            // Opposite keys pressed together cancel out; down moves the camera toward negative y.
            if (leftPressed != rightPressed) {
                getCamera2().nudgeX((leftPressed ? -CAMERA_SPEED : CAMERA_SPEED) * delta);
            }
            if (upPressed != downPressed) {
                getCamera2().nudgeY((downPressed ? -CAMERA_SPEED : CAMERA_SPEED) * delta);
            }
        }
    }

    @Override
    public Overlay<? extends BattleScreen> createInputListener() {
        return new GameTipsScreen(this);
    }

    @Override
    public void strikeEntity(BattleEntity entity) {
        // During a seek or suspension, a struck entity dies directly and the base strike handling
        // is skipped.
        if (isInputBlocked()) {
            entity.die();
        } else {
            super.strikeEntity(entity);
        }
    }

    @Override
    public void zoomOn(BattleEntity target, float scale, float duration, float delay) {
        if (!isInputBlocked()) {
            super.zoomOn(target, scale, duration, delay);
        }
    }

    @Override
    public void shake(float strength, float duration, float delay) {
        if (!isInputBlocked()) {
            super.shake(strength, duration, delay);
        }
    }

    @Override
    public void playSound(SoundInfo soundInfo) {
        if (!isInputBlocked()) {
            super.playSound(soundInfo);
        }
    }

    @Override
    public void playSound(String key) {
        if (!isInputBlocked()) {
            super.playSound(key);
        }
    }

    @Override
    public void playSound(float delay, float duration, SoundInfo soundInfo) {
        if (!isInputBlocked()) {
            super.playSound(delay, duration, soundInfo);
        }
    }

    @Override
    public void drawObjects(DrawBatch g, float x, float y) {
        // Unless fast-forward is on, objects are drawn with y offset by 10.
        super.drawObjects(g, x, y - (isFastForward() ? 0 : 10));
    }

    public boolean isInteractive() {
        return false;
    }
}
