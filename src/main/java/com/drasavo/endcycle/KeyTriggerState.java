/*
 * A screen state that, on entry, points one static key listener at its own key list and either
 * registers it with the input manager or removes it, then proceeds. Every instance configures the
 * same tipsHandler, so the most recently entered state decides which keys it reacts to, and exit()
 * always unregisters it. The listener forwards ordinary key and controller events to
 * NullInputHandler and answers button events from its keys and inverted flag.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

/**
 * Process key input for an arbitrary list of keys.
 */
public class KeyTriggerState extends ScreenState {

    public static final KeyTriggerState.KeyTrigger tipsHandler = new KeyTriggerState.KeyTrigger();
    public final boolean active;
    public final KeyCode[] keys;

    public final boolean inverted;

    /**
     * Passes no keys, so keys becomes an empty array rather than null, which makes the listener
     * accept every button unless inverted.
     */
    public KeyTriggerState(ActionContext context, boolean active) {
        this(context, active, false);
    }

    public KeyTriggerState(ActionContext context, boolean active, boolean inverted, KeyCode... keys) {
        super(context);
        this.active = active;
        this.inverted = inverted;
        this.keys = keys;
    }

    @Override
    public void enter(BaseScreen previous) {
        tipsHandler.configure(inverted, keys);
        if(this.active) {
            InputManager.activateListener(tipsHandler);
        } else {
            InputManager.removeActiveListener(tipsHandler);
        }
        proceed(previous);
    }

    @Override
    public void exit() {
        InputManager.removeActiveListener(tipsHandler);
    }

    public static class KeyTrigger implements InputListener {
        public KeyCode[] keys;
        public boolean inverted;

        public void configure(boolean inverted, KeyCode[] keys) {
            this.inverted = inverted;
            this.keys = keys;
        }

        @Override
        public boolean priority() {
            return NullInputHandler.allowsInput(this);
        }

        @Override
        public void controllerConnected(Controller controller) {
            NullInputHandler.onControllerAdded(this, controller);
        }

        @Override
        public void controllerDisconnected(Controller controller) {
            NullInputHandler.onControllerRemoved(this, controller);
        }

        @Override
        public boolean keyDown(int keyCode) {
            return NullInputHandler.consumesKey(this, keyCode);
        }

        @Override
        public boolean keyUp(int keyCode) { return NullInputHandler.consumesKeyUp(this, keyCode); }

        @Override
        public boolean handlesKeycode(int keyCode) {
            return NullInputHandler.consumesKeyTyped(this, keyCode);
        }

        @Override
        public boolean triggerTouch(TouchEvent touchEvent) {
            return false;
        }

        @Override
        public boolean triggerButton(InputEvent inputEvent) {
            // With keys listed, a matching button returns true and any other returns false, and
            // inverted flips both results. With no keys, every button returns true, or false when
            // inverted, through the XOR below.
            if (keys != null) {
                for (KeyCode keyCode : keys) {
                    if (inputEvent.matchesKey(keyCode)) {
                        return !inverted;
                    }
                }
            }
            return inverted ^ (keys == null || keys.length == 0);
        }

        @Override
        public boolean addButtonTips(ButtonTips buttonTips) {
            // True when keys are present and inverted, or when keys are absent and not inverted.
            return inverted ^ (keys == null || keys.length == 0);
        }
    }
}
