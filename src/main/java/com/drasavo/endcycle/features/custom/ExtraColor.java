/*
 * A colour that carries optional alternative colours and a primary flag, selected by a one-based
 * index.
 */
package com.drasavo.endcycle.features.custom;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper makes equality include the inherited colour components as well as the extra list and
 * flag.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@KeepClass
public class ExtraColor extends Color {
    public List<Color> extraColors = new ArrayList<>();
    public boolean primary;

    public Color get(int index) {
        // Index 0, negatives and anything past the list fall back to this colour; with two extras,
        // get(2) returns extraColors.get(1) and get(3) returns this.
        if (index < 1 || index > extraColors.size()) {
            return this;
        } else {
            return extraColors.get(index - 1);
        }
    }

}
