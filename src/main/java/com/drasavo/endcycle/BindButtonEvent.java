/*
 * Runs as a queued task. It builds a choice menu with one item per image of the source's device
 * kind and adds the menu to the current screen; choosing an item stores that image for the button
 * on the source.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

/**
 * Queued by ButtonBindingPrompt once a button was pressed: offers the images of the device's kind
 * (keyboard keys or pad buttons) and shows the chosen one for that button.
 */
public class BindButtonEvent implements Runnable {
    public final InputSource source;
    public final int buttonId;

    public BindButtonEvent(InputSource source, int buttonId) {
        this.source = source;
        this.buttonId = buttonId;
    }

    @Override
    public void run() {
        // Only the keyboard controller's source gets the KEYBOARD_ images; every other source gets
        // the XBOX_ ones.
        String kind = source == InputManager.getSource(InputManager.keyboardController) ? "KEYBOARD_" : "XBOX_";
        ChoiceMenu menu = new ChoiceMenu();
        menu.setTitle(OptionMessages.Controller_Controls_Image.format());
        for (ButtonImages image : ButtonImages.values()) {
            if (image.name().startsWith(kind)) {
                // The item shows the name without its prefix, so KEYBOARD_X shows as X. Each
                // lambda captures its own image together with the button id.
                menu.addItem(image.name().substring(kind.length()), null, () -> source.setButtonImages(buttonId, image));
            }
        }
        BaseScreen.getCurrent().addObject(menu);
    }
}
