/*
 * Display roles for VOCs. Each role has a shown name and an opaque colour built from its RGB
 * values, which Voc uses to tag shells in createAttackShell.
 */
package com.drasavo.endcycle.features.vocs;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.Named;

public enum Role implements Named {
    ATTACK     ("Strike" ,  .80f, .07f, .07f),
    GUARD      ("Protect",  .06f, .55f, .31f),
    EFFECT     ("Effect" ,  .87f, .70f, .10f),
    EXECUTION  ("Control",  .06f, .36f, .55f)
    ;

    public Color color;
    public String name;

    Role(String name, float r, float g, float b) {
        this.color = new Color(r, g, b, 1.0f);
        this.name = name;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public String getName() {
        return name;
    }
}
