/*
 * Maps one packed source colour to the colour that should replace it.
 */
package com.drasavo.endcycle.features.custom;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

@Data
@KeepClass
public class CustomizableColor {
    /**
     * Packs opaque white into an RGBA8888 int, so the default compares against packed pixel
     * values.
     */
    public int replace = Color.rgba8888(Color.WHITE);
    /**
     * References the Color.WHITE constant itself.
     */
    public Color newColor = Color.WHITE;
}
