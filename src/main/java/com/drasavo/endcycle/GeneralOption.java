/*
 * A ThemedOption over LocaleInfo that lists every locale, shows the current one's name key as its
 * value text, and always uses the Language title with no description. Setting a value writes it
 * into the SettingsModel and passes it to the owner's setLocaleInfo.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

import java.util.Arrays;
import java.util.List;

/**
 * The game's language, applied at once.
 */
public class GeneralOption extends ThemedOption<LocaleInfo> {

    public GeneralOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager);
    }

    @Override
    public List<LocaleInfo> getValues() {
        // The order follows the declaration order of the LocaleInfo enum.
        return Arrays.asList(LocaleInfo.values());
    }

    @Override
    public void updateLabel() {
        super.updateLabel();
        // The base label update runs first, then the value text is replaced with the locale's name
        // key.
        setValueText(getValue().getNameKey());
    }

    @Override
    public LocaleInfo getValue() {
        return getSettings().getLocaleInfo();
    }

    @Override
    public void setValue(LocaleInfo value) {
        getSettings().setLocaleInfo(value);
        getOwner().setLocaleInfo(value);
    }

    @Override
    public LocalizedMessage getTitle(LocaleInfo value) {
        return OptionMessages.Language;
    }

    @Override
    public LocalizedMessage getDescription(LocaleInfo value) {
        return null;
    }
}
