/*
 * A settings menu entry tied to one input source. Activating it adds a ButtonBindingPrompt for
 * that source to the screen that holds the entry.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

public class ControllerControlsItem extends SettingsOptionItem {
    public final InputSource source;

    public ControllerControlsItem(InputSource source) {
        super(null, null, OptionMessages.Controller_Controls_Image, null);
        this.source = source;
    }

    @Override
    public void onActivate() {
        // The prompt gets source, not the screen that shows it.
        getParentScreen().addObject(new ButtonBindingPrompt(source));
    }
}
