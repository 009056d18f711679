/*
 * Settings entry that switches the texture filter between Linear and Nearest. Activating it, or
 * pressing menu left or right, moves to the next filter in FILTERS, stores it in the settings,
 * applies it through the owner and refreshes the title. It does not handle touches.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

import java.util.Arrays;

public class TextureFilterOption extends SettingsOptionItem {
    public final static TextureFilter[] FILTERS = new TextureFilter[]{TextureFilter.Linear, TextureFilter.Nearest};

    public TextureFilterOption(SettingsModel model, SettingsManager settings) {
        super(model, settings, null, OptionMessages.Texture_Filter_Description);
    }

    @Override
    public void setParentScreen(BaseScreen parentScreen) {
        // The title is set from the stored filter as soon as the item gets a parent screen.
        super.setParentScreen(parentScreen);
        updateFilterLabel();
    }

    @Override
    public void onActivate() {
        cycleFilter();
    }

    public void cycleFilter() {
        // Steps one place past the index that binarySearch returns, wrapping at the end of
        // FILTERS.
        int index = Arrays.binarySearch(FILTERS, getSettings().getFilter());
        TextureFilter newValue = FILTERS[(index + 1) % FILTERS.length];
        this.getSettings().setFilter(newValue);
        this.getOwner().setFilter(newValue);
        updateFilterLabel();
    }

    public void updateFilterLabel() {
        TextureFilter filter = this.getSettings().getFilter();
        // Any filter other than these two leaves the title unchanged.
        if (filter == TextureFilter.Linear) {
            setTitle(OptionMessages.Texture_Filter_Linear);
        } else if (filter == TextureFilter.Nearest) {
            setTitle(OptionMessages.Texture_Filter_Nearest);
        }
    }

    @Override
    public boolean triggerButton(InputEvent inputEvent) {
        // Only presses count; releases and other keys return false and leave the event unhandled.
        if(inputEvent.isPressed()){
            if(inputEvent.matchesKey(KeyCode.MENU_LEFT) || inputEvent.matchesKey(KeyCode.MENU_RIGHT)){
                this.cycleFilter();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean triggerTouch(TouchEvent touchEvent) {
        return false;
    }
}
