/*
 * Base for menu panels that take whatever width layout offers and draw through drawContent.
 * Selection needs both the selectable flag and isInteractive.
 */
package com.drasavo.endcycle;

/**
 * A panel in a menu that shows information, drawn by drawContent: a framed box unless a subclass
 * draws more. It only takes the focus when made selectable and interactive.
 */
public abstract class BaseWidget extends MenuElement implements UiElement {
    public boolean selectable;

    public float x() {
        return computeX();
    }

    public float y() {
        return computeY();
    }

    /**
     * Returns this so it can be chained when the widget is built.
     */
    public BaseWidget setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public boolean isSelectable() {
        // A display-only subclass returning false here can never be selected, even after
        // setSelectable(true).
        return selectable && isInteractive();
    }

    /**
     * Whether the widget reacts to the player; true unless a subclass only displays.
     */
    public boolean isInteractive() {
        return true;
    }

    @Override
    public UiElement layout(float width) {
        // Only the width is set; the height stays whatever the widget already has.
        setWidth(width);
        return this;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        drawContent(batch, offsetX, offsetY);
    }

    public void drawContent(DrawBatch batch, float offsetX, float offsetY) {
        batch.setColor(Colors.panelColor);
        Colors.panel.drawBox(batch, offsetX + x(), offsetY + y(), getWidth(), getHeight());
        // Resets the tint so later draws are not coloured like the panel.
        batch.setColor(com.badlogic.gdx.graphics.Color.WHITE);
    }
}
