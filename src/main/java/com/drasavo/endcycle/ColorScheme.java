/*
 * Holds the game's shared colour constants as static CColor instances built by the rgb and rgba
 * factories, plus accessors, scratch colours and a team-colour lookup. rgb takes 0–1 float
 * channels with alpha fixed at 1, while rgba takes 0–255 integers and divides each by 255. rainbow
 * rewrites one shared colour from the game clock on every call, and forParty maps a Party to a
 * team colour with gray as the fallback.
 */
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

    /** Shared scratch colours: each is overwritten by its next user. */
    public static final CColor temp = new CColor();
    public static final CColor tmp = new CColor();
    public static final CColor tempColor = new CColor();
    public static final CColor tint = new CColor();

    public static final CColor HIGHLIGHT = rgb(1, .8f, .3f);
    public static final CColor TEXT = rgb(1, 1, 1);
    public static final CColor BACKGROUND = rgb(.1f, .1f, .15f);
    public static final CColor DISCOUNT = rgb(.4f, 1, .4f);

    public static final CColor accent = rgb(1, .5f, 0);
    public static final CColor secondary = rgb(.1f, .6f, .85f);
    public static final CColor sidebar = rgb(.44f, .60f, .63f);

    /** Hue cycled by the game clock; see rainbow. */
    public static final CColor RAINBOW = new CColor();

    static
    {
        rgba(50, 50, 250, 255);
        rgba(230, 30, 30, 255);
        rgb(.085f, .085f, .085f);
        // instance is final and is assigned once here during class initialisation; getInstance
        // then reapplies its preset on every call.
        instance = new PresetColor();
    }

    public static CColor rgb(final float r, final float g, final float b)
    {
        return new CColor(r,g,b, 1);
    }

    public static CColor rgba(final int r, final int g, final int b, final int a) {
        // Example: a channel of 80 becomes 80/255, about 0.314, and 255 becomes exactly 1.
        return new CColor(r / 255f, g/255f,b/255f,a/255f);
    }

    public static PresetColor getInstance() {
        // applyPreset runs on every call, not just the first, before the single shared instance is
        // returned.
        instance.applyPreset();
        return instance;
    }

    /**
     * The colour of the current scheme; what the preset applies.
     */
    public static CColor current() {
        return AMBER;
    }

    public static CColor getHighlight() {
        return HIGHLIGHT;
    }

    public static CColor getDefault() {
        return DEFAULT;
    }

    /** For a colour that is missing. */
    public static CColor getFallback() {
        return DEFAULT;
    }

    public static CColor getTextColor() {
        return TEXT;
    }

    public static CColor getDiscountTint() {
        return DISCOUNT;
    }

    public static CColor getBackground() {
        return BACKGROUND;
    }

    /**
     * A full hue turn every four seconds of the game clock; a shared colour.
     */
    public static CColor rainbow() {
        // stateTime * 90 mod 360 gives the hue in degrees; at 1 second the hue is 90, and at 4
        // seconds it wraps back to 0.
        RAINBOW.fromHsv((float) (ScreenMetrics.stateTime * 90 % 360), 1, 1);
        // Alpha is forced to 1 after fromHsv so the returned colour stays opaque whatever an
        // earlier user of this shared, mutable object left in it.
        RAINBOW.a = 1;
        return RAINBOW;
    }

    public static Color forParty(Party party) {
        // A null party or any party other than these two falls through to the libGDX Color.GRAY.
        if (party == Party.ENEMY) return ENEMY;
        if (party == Party.FRIENDLY) return FRIENDLY;
        return Color.GRAY;
    }

}
