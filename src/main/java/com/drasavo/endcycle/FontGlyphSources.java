/*
 * Keeps one AtlasFont per Fonts constant in a shared EnumMap that load fills and get reads. load
 * reads each constant's font data and builds a new AtlasFont, or reuses the existing one by
 * swapping its data in before loading it again.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.fonts.data.FontData;

import java.util.EnumMap;
import java.util.Map;

/**
 * The loaded font of each {@link Fonts} constant.
 */
public final class FontGlyphSources {
    public static final Map<Fonts, AtlasFont> fonts = new EnumMap<>(Fonts.class);

    /**
     * Loads (or reloads) every font from its data file; a font without data is left out.
     */
    public static void load() {
        for (Fonts id : Fonts.values()) {
            FileHandle handle = Assets.getHandle(id.getPath());
            // A missing file, or data that reads as null, drops the font from the map, so get then
            // returns null for that constant.
            FontData data = handle.exists() ? GameFiles.read(handle, null, FontData.class) : null;
            if (data == null) {
                fonts.remove(id);
                continue;
            }
            AtlasFont font = fonts.get(id);
            if (font == null) {
                font = new AtlasFont(data);
                fonts.put(id, font);
            } else {
                // The font is updated in place, so code that already holds this AtlasFont sees the
                // new data.
                font.fontData = data;
            }
            // load runs for new fonts and reused fonts alike.
            font.load();
        }
    }

    public static AtlasFont get(Fonts id) {
        return fonts.get(id);
    }
}
