/*
 * One character's metrics as stored in a font data file; @Data generates the accessors.
 */
package com.drasavo.endcycle.engine.fonts.data;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

/**
 * One character of a font; its image is the atlas region named by the decimal character code.
 */
@KeepClass
@Data
public class FontCharacterData {

    public int character;
    /**
     * Advance to the next character.
     */
    public int width;
    public int offsetX;
    public int y;
}
