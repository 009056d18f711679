/*
 * Holds a localized message, its format arguments and the settings options tied to it. format
 * renders the message again on each call, and notifyListeners hands every registered option the
 * parent screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class LocalizedEntry {
    public final LocalizedMessage message;
    public final Object[] args;
    public List<SettingsOptionItem> listeners;

    public LocalizedEntry(final LocalizedMessage message, final Object... args) {
        this.message = message;
        // The array is stored as passed, so later changes to it show up in the next format call.
        this.args = args;
        this.listeners = new ArrayList<>();
    }

    public List<SettingsOptionItem> getListeners() {
        return listeners;
    }

    public String format() {
        return message.format(args);
    }

    public void addListener(final SettingsOptionItem option) {
        listeners.add(option);
    }

    public void notifyListeners(final BaseScreen parent) {
        for (final SettingsOptionItem option : listeners) {
            option.setParentScreen(parent);
        }
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onUpdate() {}
}
