package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

public class ControllerControlsItem extends SettingsOptionItem {
    public final InputSource parentScreen2;

    public ControllerControlsItem(InputSource parentScreen2) {
        // Only the third constructor argument is given.
        super(null, null, OptionMessages.Controller_Controls_Image, null);
        this.parentScreen2 = parentScreen2;
    }

    @Override
    public void onActivate() {
        // The prompt gets parentScreen2, not the screen that shows it.
        getParentScreen().addObject(new ButtonBindingPrompt(parentScreen2));
    }
}
