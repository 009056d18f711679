/*
 * Holds a list of script shells and places each one's script on a screen.
 */
package com.drasavo.endcycle.features.scripts;

import com.drasavo.endcycle.BaseScreen;

import java.util.ArrayList;
import java.util.List;

public class ScriptList {

    public List<ScriptShell> scripts;

    {
        scripts = new ArrayList<>();
    }

    /**
     * Shells with a delay of zero or less are created and added at once; the others are created
     * only when the scheduled effect fires, delay seconds later.
     */
    public void add(BaseScreen screen) {
        for (ScriptShell scriptShell : scripts) {
            if (scriptShell.getDelay() <= 0) {
                screen.addObject(scriptShell.create());
            } else {
                screen.getEffects().scheduleAfter(() -> {
                    Script script = screen.addObject(scriptShell.create());
                }, scriptShell.getDelay());
            }
        }
    }

    public List<ScriptShell> getScripts() {
        return scripts;
    }
}
