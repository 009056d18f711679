/*
 * Builds the binding menu of one controller. It adds one nested menu per KeyCodeCategory, then the
 * button-image item and the reset option. All of them share the device's InputSource taken from
 * GameSettings.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

/**
 * Binding menu of one device (the keyboard or a controller): a sub-menu of key bindings per key
 * category, the button images, and resetting the device's bindings.
 */
public class ControllerBindingScreen extends LocalizedEntry {

    public ControllerBindingScreen(ScreenContext context, Controller controller) {
        super(OptionMessages.Input_Editing, controller.getName());

        // The same source the binding prompts and the button events of this device use.
        InputSource source = GameSettings.instance.getInputSource(controller);
        // One sub-menu per category, in the enum's declaration order, each titled by its category
        // key and labelled with the controller's name.
        for (KeyCodeCategory category : KeyCodeCategory.values()) {
            addListener(new NestedMenuOption(context, category.getCategoryKey(),
                    new KeyCategoryMenu(controller.getName(), source, category)));
        }
        addListener(new ControllerControlsItem(source));
        addListener(new ResetControlsOption(controller.getName(), source));
    }
}
