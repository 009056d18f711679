package com.drasavo.endcycle;

import com.drasavo.utils.CColor;

/**
 * The colour of the current scheme as one shared value.
 */
public class PresetColor extends CColor {

    /**
     * Sets this colour to the scheme's current colour.
     */
    public void applyPreset() {
        set(ColorScheme.current());
    }
}
