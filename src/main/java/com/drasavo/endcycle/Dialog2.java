/*
 * Modal dialog whose box scales in and out with progress, and which draws its content and buttons
 * only while fully open. init makes it the active input listener and dispose removes it. While
 * open, button and touch events move the selection or call choose. choose runs the chosen button's
 * listener and starts closing unless that listener returns false. update moves the state from
 * opening to open and from closing to closed, and then remove lets the screen drop the dialog.
 * Subclasses fill in drawContent.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * A modal box in the middle of the screen with a row of buttons below its content. While open it
 * takes all input: left and right pick a button, select chooses it, cancel chooses the last one.
 * Choosing runs that button's listener; the dialog closes unless the listener returns false.
 * States: 0 opening, 1 open, 2 closing, 3 closed and removed.
 */
public class Dialog2 extends MenuElement implements InputListener {
    /**
     * Height of each button box; the button row sits 2 units below the dialog box.
     */
    public static final float BUTTON_HEIGHT = 16f;

    /**
     * What a dialog button does; returning false keeps the dialog open.
     */
    public interface DialogListener {
        boolean onConfirm(Dialog2 dialog);
    }

    /**
     * Runs from 0 to 1; it scales the box and the background shade.
     */
    public final BoundedFloat progress = new BoundedFloat(0, 1, 8);
    public String[] buttonLabels = new String[0];
    public DialogListener[] listeners = new DialogListener[0];
    public int selectedButton;
    public int state;

    public Dialog2() {
        setWidth(120);
        setHeight(50);
        setLayer((byte) 15);
    }

    public void setButtonLabels(String... labels) {
        this.buttonLabels = labels;
    }

    /**
     * Same as setButtonLabels.
     */
    public void setButtons(String... labels) {
        setButtonLabels(labels);
    }

    public void setListeners(DialogListener... listeners) {
        this.listeners = listeners;
    }

    public void setDefaultButton(int index) {
        this.selectedButton = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Runs the listener of the given button; the dialog closes unless it returns false.
     */
    public void choose(int index) {
        // A button past the end of listeners has no listener, and choosing it just closes the
        // dialog: with three labels and two listeners, the third button closes it.
        DialogListener listener = index < listeners.length ? listeners[index] : null;
        // The sound plays only while the dialog is on a screen.
        if (getScreen() != null) {
            playSound(Sounds.ui_select);
        }
        if (listener == null || listener.onConfirm(this)) {
            setState(2);
        }
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Activated on init so that input reaches the dialog as soon as it is added; dispose is
        // where it is removed.
        InputManager.activateListener(this);
    }

    @Override
    public void dispose() {
        InputManager.removeActiveListener(this);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Opening ends when increase returns false, and closing ends when decrease returns false.
        if (state == 0 && !progress.increase(delta)) {
            setState(1);
        } else if (state == 2 && !progress.decrease(delta)) {
            setState(3);
        }
    }

    @Override
    public boolean remove() {
        return state == 3;
    }

    @Override
    public boolean isHidden() {
        return state == 3;
    }

    @Override
    public float computeX() {
        return (ScreenMetrics.getWidth() - getWidth()) * 0.5f;
    }

    @Override
    public float computeY() {
        // The box and the button row are centred together, with the box above the row. For a
        // screen 200 high, a box 50 high and a row 18 high, y = (200 - 50 - 18) / 2 + 18 = 84, so
        // the box spans 84 to 134 and the buttons span 66 to 82.
        return (ScreenMetrics.getHeight() - getHeight() - getButtonRowHeight()) * 0.5f + getButtonRowHeight();
    }

    public float getButtonRowHeight() {
        return buttonLabels.length == 0 ? 0 : BUTTON_HEIGHT + 2;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float scale = progress.getVal();
        // The shade scales with progress, so the screen darkens as the dialog opens.
        batch.drawShade(0.5f * scale);
        float w = getWidth() * scale;
        float h = getHeight() * scale;
        // The box shrinks and grows around its centre.
        float x = computeX() + (getWidth() - w) * 0.5f;
        float y = computeY() + (getHeight() - h) * 0.5f;
        batch.setColor(Colors.panelColor);
        Colors.panel.drawBox(batch, x, y, w, h);
        batch.setColor(Color.WHITE);
        // While opening or closing, only the shade and the bare box are drawn.
        if (state != 1) {
            return;
        }
        drawContent(batch, x, y, w, h);
        // The buttons split the box width equally: 120 units with three buttons gives 40 each.
        float buttonWidth = buttonLabels.length == 0 ? 0 : w / buttonLabels.length;
        for (int i = 0; i < buttonLabels.length; i++) {
            float bx = x + buttonWidth * i;
            float by = y - BUTTON_HEIGHT - 2;
            batch.setColor(i == selectedButton ? Colors.highlight : Colors.panelColor);
            Colors.panel.drawBox(batch, bx, by, buttonWidth, BUTTON_HEIGHT);
            batch.setColor(Color.WHITE);
            FontDraw.lookup(batch).setPosition(bx + buttonWidth * 0.5f, by + BUTTON_HEIGHT * 0.5f + 1).setRange(0, 0).setFont(Fonts.FONT_WHITED).draw(buttonLabels[i]);
        }
    }

    /**
     * Draws what the dialog says inside its box; nothing by default.
     */
    public void drawContent(DrawBatch batch, float x, float y, float width, float height) {
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.isPressed() && state == 1) {
            // The selection stops at both ends and does not wrap around.
            if (event.is(KeyCode.MENU_LEFT) && selectedButton > 0) {
                selectedButton--;
                playSound(Sounds.ui_navigate);
            } else if (event.is(KeyCode.MENU_RIGHT) && selectedButton < buttonLabels.length - 1) {
                selectedButton++;
                playSound(Sounds.ui_navigate);
            } else if (event.is(KeyCode.MENU_SELECT)) {
                choose(selectedButton);
            } else if (event.is(KeyCode.MENU_CANCEL)) {
                // With two or more buttons, cancel acts as the last button, listener included;
                // with one button or none, cancel closes the dialog without running any listener.
                if (buttonLabels.length > 1) {
                    choose(buttonLabels.length - 1);
                } else {
                    setState(2);
                }
            }
        }
        // Always reports the event as handled, whatever the state.
        return true;
    }

    /**
     * A tap on a button chooses it; other touches are taken and ignored.
     */
    @Override
    public boolean triggerTouch(TouchEvent event) {
        if (event.isUp() && state == 1 && buttonLabels.length > 0) {
            // The hit areas use the unscaled width and position, so they match the drawn buttons
            // when progress is at 1.
            float buttonWidth = getWidth() / buttonLabels.length;
            float by = computeY() - BUTTON_HEIGHT - 2;
            for (int i = 0; i < buttonLabels.length; i++) {
                if (event.isWithin(computeX() + buttonWidth * i, by, buttonWidth, BUTTON_HEIGHT)) {
                    // The tapped button becomes selected before choose runs, as if it had been
                    // picked with the keys.
                    selectedButton = i;
                    choose(i);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The raw key and controller callbacks all pass this dialog to NullInputHandler.
        return NullInputHandler.consumesKey(this, keyCode);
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

    @Override
    public boolean handlesKeycode(int keyCode) {
        return NullInputHandler.consumesKeyTyped(this, keyCode);
    }

    @Override
    public boolean priority() {
        // Always reports priority as true.
        return true;
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        return NullInputHandler.consumesAxis(this, buttonTips);
    }
}
