package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * Immutable pair of menu elements with a colour.
 */
public class ColoredPair {
    public final MenuElement first, second;
    public final Color color;

    public ColoredPair(MenuElement first, MenuElement second, Color color) {
        this.first = first;
        this.second = second;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public MenuElement getSecond() {
        return second;
    }

    public MenuElement getFirst() {
        return first;
    }

    /**
     * The entry was opened: the screen background takes its colour, if it has one.
     */
    public void onActivated() {
        if (color != null) GameServices.background.setColor(color);
    }
}
