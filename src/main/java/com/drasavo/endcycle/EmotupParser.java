/*
 * Matches chat text against EmotupType constant names, ignoring surrounding whitespace and letter
 * case.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.objects.visuals.EmotupType;

/**
 * Reads a chat line as an emotup: a line that is only the name of an emotup, in any case, stands
 * for that emotup.
 */
public class EmotupParser {

    /**
     * @return the emotup the text names, or null when it is ordinary chat
     */
    public static EmotupType parse(String text) {
        if (text == null) {
            return null;
        }
        // Only surrounding spaces are removed, so any other text in the line makes it ordinary
        // chat.
        String name = text.trim();
        // The scan runs in declaration order on every call and returns the first match.
        for (EmotupType type : EmotupType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
