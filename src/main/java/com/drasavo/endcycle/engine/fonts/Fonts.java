/*
 * Names the game's fonts and derives each font's data file path from its constant name.
 */
package com.drasavo.endcycle.engine.fonts;

import java.util.Locale;

/**
 * The game's bitmap fonts; FontGlyphSources holds the loaded font of each.
 */
public enum Fonts {
    FONT_WHITED,
    FONT_TINY_WHITED,
    FONT_THICK_WHITED,
    FONT_THICK,
    FONT_BATTLE_MSG,
    FONT_DIALOG,
    PICORY_WHITED;

    /**
     * The font's data file, e.g. fonts/font_whited.json.
     */
    public String getPath() {
        // Locale.ROOT makes the lowercasing the same on every device locale, so PICORY_WHITED
        // always becomes fonts/picory_whited.json.
        return "fonts/" + name().toLowerCase(Locale.ROOT) + ".json";
    }
}
