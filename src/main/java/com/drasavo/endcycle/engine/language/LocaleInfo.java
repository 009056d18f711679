/*
 * Lists the selectable languages, pairing each java.util.Locale with an OptionMessages entry that
 * names it; getDefault returns ENGLISH.
 */
package com.drasavo.endcycle.engine.language;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

import java.util.Locale;

import lombok.Getter;

public enum LocaleInfo {
    ENGLISH(OptionMessages.Language_English, new Locale("en")),
    GERMAN(OptionMessages.Language_German, new Locale("de"));

    public static LocaleInfo getDefault() {
        return ENGLISH;
    }

    @Getter
    public final LocalizedMessage nameKey;
    @Getter
    public final Locale locale;

    LocaleInfo(LocalizedMessage nameKey, Locale locale) {
        this.nameKey = nameKey;
        this.locale = locale;
    }
}
