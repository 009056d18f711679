package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.utils.CColor;

@SuppressWarnings("WeakerAccess")
public final class ColorScheme
{
    public static final CColor DEFAULT = new CColor();

    public static final CColor AMBER = rgb(1, .5f, 0);
    public static final CColor ORANGE = rgb(1, .5f, 0);

    public static final CColor BLUE = rgb(.1f, .6f, .85f);

    public static final CColor DARK_GRAY = rgb(.3f, .3f, .3f);
    public static final CColor SLATE = rgb(.44f, .60f, .63f);

    public static final CColor ENEMY = rgba(80, 80, 230, 255);
    public static final CColor FRIENDLY = rgba(200, 50, 50, 255);

    public static final PresetColor instance;

    static
    {
        rgba(50, 50, 250, 255);
        rgba(230, 30, 30, 255);
        rgb(.085f, .085f, .085f);
        instance = new PresetColor();
    }

    public static CColor rgb(final float r, final float g, final float b)
    {
        return new CColor(r,g,b, 1);
    }

    public static CColor rgba(final int r, final int g, final int b, final int a) {
        return new CColor(r / 255f, g/255f,b/255f,a/255f);
    }

    public static PresetColor getInstance() {
        instance.applyPreset();
        return instance;
    }

    public static Color forParty(Party party) {
        if (party == Party.ENEMY) return ENEMY;
        if (party == Party.FRIENDLY) return FRIENDLY;
        return Color.GRAY;
    }

}
