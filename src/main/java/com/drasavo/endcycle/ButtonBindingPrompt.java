/*
 * Shows a prompt that cannot be dismissed and waits for a button press on one input source, then
 * stores that button's id. When the prompt is disposed it schedules a BindButtonEvent for the
 * slot, unless the stored id is -1. A cancel key from another device, or a touch released inside
 * the prompt, stores -1, so no binding is made. Every button and touch event is reported as
 * handled.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

public class ButtonBindingPrompt extends NonDismissableMessage {
    public final InputSource slot;
    public int pendingButton = -1;

    public ButtonBindingPrompt(InputSource slot) {
        super(OptionMessages.Controller_Controls_Image_PressButton);
        this.slot = slot;
    }

    public void captureButton(int buttonId) {
        // Only the first capture made while the state is 1 counts. Switching to state 2 makes
        // later presses do nothing.
        if (getState() != 1) return;
        pendingButton = buttonId;
        setState(2);
    }

    @Override
    public void dispose() {
        super.dispose();
        if (pendingButton != -1) {
            this.getScreen().getEffects().schedule(new BindButtonEvent(slot, pendingButton));
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if (event.isPressed()) {
            if (event.getDevice() == slot) captureButton(event.buttonId);
            else if (event.matchesKey(KeyCode.MENU_CANCEL)) captureButton(-1);
        }
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        if (event.isTouchUp() && event.isInside()) {
            captureButton(-1);
        }
        return true;
    }
}
