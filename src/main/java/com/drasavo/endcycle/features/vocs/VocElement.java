/*
 * Battle elements, each with three display colours and a list of element ordinals it beats. beats
 * scans that list for the other element's ordinal. The colour getters return the ColorScheme
 * fallback when a colour is null.
 */
package com.drasavo.endcycle.features.vocs;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.ColorScheme;

public enum VocElement {
    /**
     * With no strengths given, the varargs array is empty, so beats is always false.
     */
    NORMAL(new Color(0.9f, 0.9f, 0.9f, 1f), Color.WHITE, new Color(0.8f, 0.7f, 0.65f, 1f)),
    /**
     * The trailing numbers are ordinals. FIRE's 3 is NATURE, WATER's 1 is FIRE, ELEC's 2 is WATER,
     * NATURE's 4 is ELEC, and LIGHT's 5 is DARKNESS. Reordering the constants changes what these
     * numbers point to.
     */
    FIRE(new Color(1f, 0.4f, 0.2f, 1f), Color.FIREBRICK, new Color(0.7f, 0.1f, 0.1f, 1f), 3),
    WATER(new Color(0.3f, 0.7f, 1f, 1f), new Color(0.4f, 0.5f, 1f, 1f), new Color(0.4f, 0.5f, 1f, 1f), 1),
    NATURE(new Color(0.2f, 1f, 0.2f, 1f), Color.FOREST, new Color(0.1f, 0.6f, 0.1f, 1f), 4),
    ELEC(new Color(1f, 0.8f, 0.3f, 1f), Color.YELLOW, new Color(0.8f, 0.6f, 0.15f, 1f), 2),
    DARKNESS(Color.BLACK, Color.DARK_GRAY, Color.DARK_GRAY),
    LIGHT(Color.WHITE, Color.WHITE, Color.WHITE, 5),
    SPECIAL(Color.PURPLE, Color.PURPLE, Color.PURPLE),
    ;

    /** Ordinals of the elements this element beats. */
    public final int[] strengths;
    public final Color color;
    public final Color nameColor;
    public final Color portalColor;

    VocElement(Color color, Color nameColor, Color portalColor, int... strengths) {
        this.color = color;
        this.nameColor = nameColor;
        this.portalColor = portalColor;
        this.strengths = strengths;
    }

    public boolean beats(VocElement other){
        for(int so = 0; so < strengths.length; so++){
            if(other.ordinal() == strengths[so]) return true;
        }
        return false;
    }

    public Color getColor() {
        return color == null ? ColorScheme.getFallback() : color;
    }

    public Color getNameColor() {
        return nameColor == null ? ColorScheme.getFallback() : nameColor;
    }

    public Color getPortalColor() {
        return portalColor == null ? ColorScheme.getFallback() : portalColor;
    }

}
