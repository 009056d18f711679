/*
 * The data read from one font file, tying the character entries and kerning pairs to a single
 * atlas.
 */
package com.drasavo.endcycle.engine.fonts.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A bitmap font as stored in its data file: the atlas name under fonts/images, line metrics, the
 * characters and the kerning pairs.
 */
@KeepClass
@Data
public class FontData {

    public String texture;
    /**
     * With height 10 and lineOffset 2, lines are 12 apart.
     */
    public int height;
    /**
     * Extra space between lines, added to the height.
     */
    public int lineOffset;
    /**
     * Both lists start empty rather than null.
     */
    public List<FontCharacterData> data = new ArrayList<>();
    public List<Kerning> kerning = new ArrayList<>();
}
