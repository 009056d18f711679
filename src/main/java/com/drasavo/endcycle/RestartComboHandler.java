/*
 * Watches four restart keys. When all four are held at once, it posts itself to the application
 * thread, which switches to a shared fade-to-white transition. The switch applies enabled mods and
 * chooses the target: the given screen, or the start screen when none is given, wrapped in a
 * TransitionScreen if mods are dirty. It then resets game services, input listeners, the event bus
 * and the connection before starting the transition. The other InputListener methods hand off to
 * NullInputHandler.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

/**
 * Handles the restart combo and transitions to the restart screen.
 */
public class RestartComboHandler implements Runnable, InputListener {
    public static final FadeTransition restartScreen = new FadeTransition(null, FadeType.FADE_TO_WHITE);
    public boolean restartHeld1, restartHeld2, restartHeld3, restartHeld4;

    public static FadeTransition switchToRestartScreen(BaseScreen screen) {
        BaseScreen current = ScreenMetrics.instance.getScreen();
        // Does nothing while the restart transition is already the current screen, so a second
        // trigger cannot restart the reset sequence.
        if (current != restartScreen) {
            current.onShown();
            restartScreen.setFromScreen(null);
            GameModManager.applyEnabledMods();
            // The target is set before the dirty check because the wrapping step reads it back.
            restartScreen.setToScreen(screen == null ? ScreenMetrics.instance.getStartScreen() : screen);
            // If mods were dirty, reload game
            if (GameModManager.isDirty()) {
                restartScreen.setToScreen(new TransitionScreen(restartScreen.getToScreen()));
            }
            // Reset services, listeners, and connection
            GameServices.instance.reset();
            InputManager.resetActiveListeners();
            EventBus.clearAll();
            Globals.getConnection().reset();
            // Do transition
            current.setScreen(restartScreen);
        }
        return restartScreen;
    }

    @Override
    public void run() {
        switchToRestartScreen((BaseScreen) null);
    }

    @Override
    public boolean priority() {
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return false;
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Each flag follows its key's pressed state, so releasing a key also clears its flag.
        if (event.matchesKey(KeyCode.RESTART_1)) restartHeld1 = event.isPressed();
        if (event.matchesKey(KeyCode.RESTART_2)) restartHeld2 = event.isPressed();
        if (event.matchesKey(KeyCode.RESTART_3)) restartHeld3 = event.isPressed();
        if (event.matchesKey(KeyCode.RESTART_4)) restartHeld4 = event.isPressed();
        // Release events never start a restart.
        if (!event.isPressed()) return false;
        if (restartHeld1 && restartHeld2 && restartHeld3 && restartHeld4) {
            // Clear keys
            restartHeld1 = restartHeld2 = restartHeld3 = restartHeld4 = false;
            // Deferred with postRunnable so that the switch runs later on the app thread, outside
            // this input callback.
            Gdx.app.postRunnable(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean addButtonTips(ButtonTips tips) {
        return NullInputHandler.consumesAxis(this, tips);
    }

    @Override
    public boolean keyDown(int keyCode) {
        return NullInputHandler.consumesKey(this, keyCode);
    }

    @Override
    public boolean handlesKeycode(int keyCode) {
        return NullInputHandler.consumesKeyTyped(this, keyCode);
    }

    @Override
    public boolean keyUp(int keyCode) {
        return NullInputHandler.consumesKeyUp(this, keyCode);
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }
}
