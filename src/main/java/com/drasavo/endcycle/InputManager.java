/*
 * Receives raw libGDX keyboard, mouse, touch, scroll and controller callbacks and turns them into
 * InputEvent and TouchEvent objects. These are offered to the active InputListeners, starting from
 * the end of the list, until one reports that it handled the event. Analog sticks and POV hats
 * become virtual button ids offset by AXIS_ADDER and POV_ADDER, and held stick directions are
 * tracked so that each press gets a matching release. All listener and event state is static and
 * shared, and the single event objects are refilled for every dispatch, so a listener that keeps
 * one will see it overwritten. Each dispatch also records the controller used last and whether the
 * last input was a touch.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.utils.java.Function;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Translates input from keyboard, mouse, touch and controllers into button and touch events, dispatched to the active input listeners
 *
 */
public class InputManager implements ControllerListener, InputProcessor {


    /**
     * Listeners that currently receive events; dispatch walks this list from the last entry to the
     * first.
     */
    public static final List<InputListener> activeListeners = new LinkedList<>();
    /**
     * Every listener registered through addListener, used as the source list when
     * resetActiveListeners restores the active set.
     */
    public static final List<InputListener> allListeners = new LinkedList<>();

    /**
     * Compared with both the squared length of the stored stick vector and the absolute value of
     * the moved axis.
     */
    public static final float DEADZONE = 0.3f;

    public final static KeyboardController keyboardController = new KeyboardController();
    public static final MockController touchEvents = new MockController();
    public static final MockController scrollEvents = new MockController();
    public final static InputSource inputMapper = new DefaultInputSource();
    //which directions are currently held?
    public static Array<Integer> activeAxisDirections = new Array<>(4);
    /**
     * Set by every touch, mouse-move and scroll dispatch, and cleared by button dispatches except
     * the keyboard BACK and MENU keys.
     */
    public static boolean lastInputWasTouch = false;

    /**
     * One instance is refilled with setAll for each touch, mouse move and scroll.
     */
    public static final TouchEvent touchEvent = new TouchEvent();
    /**
     * One instance is refilled for every key, button, axis and hat event, including the virtual
     * ones.
     */
    public static final InputEvent buttonEvent = new InputEvent();

    /**
     * Added to an axis code to form a virtual button id; the sign of the product then tells the
     * direction.
     */
    public static final int AXIS_ADDER = 420;
    /**
     * Added to a hat direction's ordinal to form its virtual button id.
     */
    public static final int POV_ADDER = 1337;
    //what controller was last seen pressing something?
    public static Controller activeController = keyboardController;
    /**
     * Keyed by controller hash plus axis code, so the x and y codes of a pair land under different
     * keys and each vector normally carries one nonzero component.
     */
    public HashMap<Integer, Vector2> axisValues;
    /**
     * Converts raw Gdx pixel positions into the coordinates that listeners receive, through
     * toScreenX and toScreenY.
     */
    public final RenderSurface coordinateMapper;
    /**
     * The hat direction last pressed, kept so it can be released before the next direction is
     * sent.
     */
    public PovDirection lastPovDirection;

    /**
     * Makes this instance the Gdx input processor, replacing any previous one. BACK is caught so
     * that it arrives as a key event, while the volume keys are left to the system.
     */
    public InputManager(RenderSurface coordinateMapper) {
        this.coordinateMapper = coordinateMapper;
        axisValues = new HashMap<>(2);
        //listen to gdx controller api events
        com.badlogic.gdx.controllers.Controllers.addListener(this);
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchKey(Keys.BACK, true);
        Gdx.input.setCatchKey(Keys.VOLUME_DOWN, false);
        Gdx.input.setCatchKey(Keys.VOLUME_UP, false);
    }

    /**
     * A null controller is ignored, so activeController never becomes null through this method.
     */
    public static void setController(Controller controller) {
        if (controller != null) {
            activeController = controller;
        }
    }

    public static Controller getController() {
        return activeController;
    }

    public static List<InputListener> getActiveListeners() {
        return activeListeners;
    }

    public static boolean isLastInputWasTouch() {
        return lastInputWasTouch;
    }

    /**
     * Scratch event reused by getSource, so each call overwrites the controller set by the
     * previous one.
     */
    public static final InputEvent sourceLookup = new InputEvent();

    /**
     * The bindings of the controller, resolved as for a button event from it.
     */
    public static InputSource getSource(Controller controller) {
        sourceLookup.setController(controller);
        return sourceLookup.getDevice();
    }

    @Override
    public boolean axisMoved(Controller controller, int axisCode, float value) {
        // Odd axis codes count as x and even codes as y.
        boolean isXAxis = axisCode % 2 == 1;
        int vecId = controller.hashCode() + axisCode;
        if (!axisValues.containsKey(vecId)) {
            axisValues.put(vecId, new Vector2());
        }
        Vector2 linearAxis = axisValues.get(vecId);
        if (isXAxis) {
            linearAxis.x = value;
        } else {
            linearAxis.y = value;
        }
        // With one nonzero component, len2 is value squared. For example, 0.5 gives 0.25, which is
        // not above 0.3, so there is no press, while 0.6 gives 0.36 and counts as a press.
        boolean press = linearAxis.len2() > DEADZONE && Math.abs(value) > DEADZONE;
        // The axis value has already been stored at this point, so stick state stays current even
        // when no listener is active.
        if (activeListeners.size() == 0) {
            return false;
        }
        //push analog signal, to the appropriate discrete event, distinguish axis with id
        int buttonId = (axisCode + AXIS_ADDER) * (value < 0 ? 1 : -1);
        int indexOf = controller.hashCode() * buttonId;
        if (press) {
            // Further axis events in a direction that is already held send nothing, so holding a
            // stick produces one press.
            if (!activeAxisDirections.contains(indexOf, false)) {
                //release the opposite direction of the same axis first
                if (activeAxisDirections.removeValue(-indexOf, false)) {
                    sendButton(controller, -buttonId, InputType.RELEASED);
                }
                sendButton(controller, buttonId, InputType.PRESSED);
                activeAxisDirections.add(indexOf);
            }
        } else {
            //release self and remove opposite direction if present
            if (activeAxisDirections.removeValue(indexOf, false)) {
                sendButton(controller, buttonId, InputType.RELEASED);
            }
            if (activeAxisDirections.removeValue(-indexOf, false)) {
                sendButton(controller, -buttonId, InputType.RELEASED);
            }
        }
        return true;
    }

    @Override
    public boolean buttonDown(Controller controller, int buttonCode) {
        // buttonDown and buttonUp dispatch the raw controller button code unchanged, with no
        // offset.
        buttonEvent.setAll(controller, buttonCode, InputType.PRESSED);
        dispatchButton(buttonEvent);
        return true;
    }

    @Override
    public boolean buttonUp(Controller controller, int buttonCode) {
        buttonEvent.setAll(controller, buttonCode, InputType.RELEASED);
        dispatchButton(buttonEvent);
        return true;
    }

    @Override
    public boolean accelerometerMoved(Controller controller, int accelerometerIndex, Vector3 value) {
        return false;
    }

    @Override
    public void connected(Controller controller) {
        // The handler returns false, so every active listener is told and dispatch never stops
        // early.
        dispatchToListeners(inputListener -> {
            inputListener.controllerConnected(controller);
            return false;
        });
    }

    @Override
    public void disconnected(Controller controller) {
        dispatchToListeners(inputListener -> {
            inputListener.controllerDisconnected(controller);
            return false;
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        // Listeners first get the raw keycode; only if none of them handles it is it turned into a
        // keyboard-controller button press.
        if (!dispatchSafely((focusedScreen) -> focusedScreen.keyDown(keycode))) {
            buttonEvent.setAll(keyboardController, keycode, InputType.PRESSED);
            dispatchButton(buttonEvent);
        }
        return true;
    }

    @Override
    public boolean keyTyped(char keycode) {
        // Typed characters only go through handlesKeycode and never become button events.
        dispatchSafely((focusedScreen) -> focusedScreen.handlesKeycode(keycode));
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (!dispatchSafely((focusedScreen) -> focusedScreen.keyUp(keycode))) {
            buttonEvent.setAll(keyboardController, keycode, InputType.RELEASED);
            dispatchButton(buttonEvent);
        }
        return true;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // On the DEV platform, holding left Alt suppresses mouse-move events. Plain moves use -1
        // for both pointer and button.
        if (EndCycleProperties.platform != EndCycleProperties.Platform.DEV || !Gdx.input.isKeyPressed(Keys.ALT_LEFT)) {
            touchEvent.setAll(InputType.MOVED, -1, -1, toScreenX(screenX), toScreenY(screenY));
            dispatchTouch(touchEvent);
        }
        return true;
    }

    public final int toScreenY(int screenY) {
        // The Gdx screen y grows downward from the top, so it is flipped against the window height
        // before being mapped.
        return coordinateMapper.getWidthFor(Gdx.graphics.getHeight() - screenY);
    }

    public final int toScreenX(int screenX) {
        return coordinateMapper.getScaledSize(screenX);
    }

    @Override
    public boolean povMoved(Controller controller, int povCode, PovDirection value) {
        if (activeListeners.size() == 0) {
            return false;
        }
        // The previous direction is always released first. For example, going from north to east
        // sends north released, then east pressed, while center only releases.
        if (lastPovDirection != null) {
            sendPov(controller, lastPovDirection, InputType.RELEASED);
            lastPovDirection = null;
        }
        if (value != PovDirection.center) {
            sendPov(controller, value, InputType.PRESSED);
            lastPovDirection = value;
        }
        return true;
    }

    /**
     * Diagonals call this method again for their two cardinal parts, so only the four cardinal
     * directions reach dispatch, each as ordinal + POV_ADDER.
     */
    public void sendPov(Controller controller, PovDirection value, InputType b) {
        switch (value) {
            case southWest: {
                sendPov(controller, PovDirection.south, b);
                sendPov(controller, PovDirection.west, b);
                break;
            }
            case southEast: {
                sendPov(controller, PovDirection.south, b);
                sendPov(controller, PovDirection.east, b);
                break;
            }
            case northWest: {
                sendPov(controller, PovDirection.north, b);
                sendPov(controller, PovDirection.west, b);
                break;
            }
            case northEast: {
                sendPov(controller, PovDirection.north, b);
                sendPov(controller, PovDirection.east, b);
                break;
            }
            case south:
            case west:
            case east:
            case north: {
                buttonEvent.setAll(controller, value.ordinal() + POV_ADDER, b);
                dispatchButton(buttonEvent);
                break;
            }
        }
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        // Only the vertical amount is used, truncated to int, so 2.7 becomes 2 and any amount
        // below 1 becomes 0. With left Shift held it is reported as x instead of y, and -2 marks
        // pointer and button.
        int amount = (int) amountY;
        int x = Gdx.input.isKeyPressed(Keys.SHIFT_LEFT) ? amount : 0;
        int y = Gdx.input.isKeyPressed(Keys.SHIFT_LEFT) ? 0 : amount;
        touchEvent.setAll(InputType.MOVED, -2, -2, x, y);
        dispatchTouch(touchEvent);
        return true;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only touchDown checks for listeners; drag and release events are dispatched regardless.
        if (activeListeners.size() == 0) {
            return false;
        }
        int scaledSize = toScreenX(screenX);
        touchEvent.setAll(InputType.PRESSED, pointer, button, scaledSize, toScreenY(screenY));
        dispatchTouch(touchEvent);
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        touchEvent.setAll(InputType.MOVED, pointer, 0, toScreenX(screenX), toScreenY(screenY));
        dispatchTouch(touchEvent);
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        touchEvent.setAll(InputType.RELEASED, pointer, button, toScreenX(screenX), toScreenY(screenY));
        dispatchTouch(touchEvent);
        return true;
    }


    @Override
    public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
        return false;
    }

    @Override
    public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
        return false;
    }


    //internal handling events
    public final void sendButton(Controller controller, int keyCode, InputType push) {
        buttonEvent.setAll(controller, keyCode, push);
        dispatchButton(buttonEvent);
    }

    /**
     * Only axis directions are stored in activeAxisDirections, so this can only answer for virtual
     * axis ids built as in axisMoved, never for real button codes.
     */
    public static boolean isButtonHeld(Controller controller, int buttonCode) {
        int index = controller.hashCode() * buttonCode;
        return activeAxisDirections.contains(index, false);
    }

    public static void addListener(InputListener inputListener) {
        // Null and duplicate registrations are ignored. A new listener also becomes active and is
        // appended at the end, so it is offered events first.
        if (inputListener != null && !allListeners.contains(inputListener)) {
            allListeners.add(inputListener);
            activeListeners.add(inputListener);
        }
    }

    public static boolean removeActiveListener(InputListener inputListener) {
        // Drops a listener from the active list only if it is not in allListeners; for a
        // registered listener nothing changes and false is returned.
        if (!allListeners.contains(inputListener)) {
            return activeListeners.remove(inputListener);
        }
        return false;
    }

    public static boolean removeListener(InputListener inputListener) {
        // allListeners is emptied of the listener first, so the following removeActiveListener
        // call can then drop it from the active list.
        if (allListeners.remove(inputListener)) {
            removeActiveListener(inputListener);
            return true;
        }
        return false;
    }

    /**
     * A listener without priority is inserted at index 0, the last position dispatch reaches. A
     * priority listener goes at the active count minus the registered count.
     */
    public static void activateListener(InputListener inputListener) {
        if (inputListener != null) {
            removeActiveListener(inputListener);
            if (inputListener.priority()) {
                activeListeners.add(activeListeners.size() - allListeners.size(), inputListener);
            } else {
                activeListeners.add(0, inputListener);
            }
        }
    }

    /**
     * Stops at the first listener whose handler returns true. After each step the index is clamped
     * to the current size, so a handler that removes listeners while being dispatched does not
     * push it out of range; for example, with 3 listeners, if the one at 2 removes two others, the
     * next index 1 is clamped to 0.
     */
    public static boolean dispatchToListeners(Function<InputListener, Boolean> eventHandledPredicate) {
        for (int i = activeListeners.size() - 1; i >= 0; i--, i = Math.min(i, activeListeners.size() - 1)) {
            InputListener inputListener = activeListeners.get(i);
            if (eventHandledPredicate.apply(inputListener)) {
                return true;
            }
        }
        return false;
    }


    public static void resetActiveListeners() {
        // Restores every registered listener to the active set, in registration order, which drops
        // any order set by activateListener.
        activeListeners.clear();
        activeListeners.addAll(allListeners);
    }

    public static void dispatchButton(InputEvent inputEvent) {
        dispatchButton(inputEvent, true);
    }

    /**
     * The one-argument form always passes true, so every button event is printed to standard
     * output.
     */
    public static void dispatchButton(InputEvent inputEvent, boolean printEvent) {
        if (printEvent) {
            System.out.println(inputEvent);
        }
        if (inputEvent.controller == keyboardController) {
            // The keyboard BACK and MENU keys leave the touch flag as it was; any other key, and
            // any press from another controller, clears it.
            if (!(inputEvent.buttonId == Keys.BACK || inputEvent.buttonId == Keys.MENU)) {
                lastInputWasTouch = false;
            }
        } else {
            lastInputWasTouch = false;
        }
        // Records the controller from each button event as the last one used; the null check in
        // setController keeps the previous one if the event has none.
        setController(inputEvent.getController());
        dispatchSafely((focusedScreen) -> focusedScreen.triggerButton(inputEvent));
    }

    public static void dispatchTouch(TouchEvent touchEvent) {
        dispatchTouch(touchEvent, true);
    }

    public static void dispatchTouch(TouchEvent touchEvent, boolean printEvent) {
        lastInputWasTouch = true;
        // When ScreenUtils.isMobile() is false, a touch or mouse event makes the keyboard the
        // active controller; otherwise the previous controller is kept.
        if (!ScreenUtils.isMobile()) {
            setController(keyboardController);
        }
        dispatchSafely((focusedScreen) -> focusedScreen.triggerTouch(touchEvent));
    }

    public static boolean dispatchSafely(Function<InputListener, Boolean> toDispatch) {
        // Outside debug mode, any Throwable from a listener is printed and the event counts as
        // unhandled; in debug mode it propagates to the caller.
        if (!ScreenUtils.debug) {
            try {
                return dispatchToListeners(toDispatch);
            } catch (Throwable t) {
                //failsafe, prevent bringing down the game for nonfatal error
                t.printStackTrace();
            }
        } else {
            return dispatchToListeners(toDispatch);
        }
        return false;
    }


}
