/*
 * Draws a panel in the top-left corner holding an arrow and the title, and runs onBack when a
 * touch both starts and ends on it. The width follows the title, so every touch checks the hit
 * area against the current title. Only touches are handled here; button, key, controller and tip
 * calls all pass to NullInputHandler.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * The title bar of a menu screen, in its top left corner: a back arrow and the title. A tap on it
 * runs the back action; the cancel key is left to the screen.
 */
public class BackButton extends BaseScreenObject implements InputListener {
    public static final float HEIGHT = 20f;
    public static final float MARGIN = 2f;

    public final Runnable onBack;
    public String title;
    public boolean pressed;

    public BackButton(String title, Runnable onBack) {
        this.title = title;
        this.onBack = onBack;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Another name for setTitle, so it also changes the width.
     */
    public void setTableName(String name) {
        setTitle(name);
    }

    public float getX() {
        return MARGIN;
    }

    public float getY() {
        // The bar's lower edge sits HEIGHT plus MARGIN below the top: on a screen 480 high that is
        // 480 - 20 - 2 = 458.
        return ScreenMetrics.getHeight() - HEIGHT - MARGIN;
    }

    /**
     * Room for the arrow and about eight pixels per character of the title.
     */
    public float getWidth() {
        // The title "Options" (7 characters) gives 24 + 56 = 80; a null title gives 24, room for
        // the arrow alone.
        return 24 + (title == null ? 0 : title.length() * 8);
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float x = getX();
        float y = getY();
        // The highlight shows only between a press inside and its release.
        batch.setColor(pressed ? Colors.highlight : Colors.panelColor);
        Colors.panel.drawBox(batch, x, y, getWidth(), HEIGHT);
        batch.setColor(Color.WHITE);
        // The arrow sits 5 units in and the title 18, both centred on the bar's height.
        FontDraw.lookup(batch).setPosition(x + 5, y + HEIGHT * 0.5f + 1).setRange(-1, 0).setFont(Fonts.FONT_WHITED).draw("<");
        if (title != null) {
            FontDraw.lookup(batch).setPosition(x + 18, y + HEIGHT * 0.5f + 1).setRange(-1, 0).setFont(Fonts.FONT_WHITED).draw(title);
        }
    }

    @Override
    public byte getLayer() {
        return 14;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean remove() {
        return false;
    }

    /**
     * A touch that goes down and comes up on the button goes back.
     */
    @Override
    public boolean triggerTouch(TouchEvent event) {
        // The hit test uses the current width, so changing the title moves the edge of the touch
        // area.
        boolean inside = event.isWithin(getX(), getY(), getWidth(), HEIGHT);
        if (event.isDown()) {
            // A press outside clears pressed, so a later release over the button does nothing.
            pressed = inside;
            return inside;
        }
        // A release after a press inside always clears pressed, but it goes back only if the
        // finger is still inside; sliding off and lifting cancels.
        if (event.isUp() && pressed) {
            pressed = false;
            if (inside) {
                onBack.run();
                return true;
            }
        }
        // Moves and other events that are neither down nor up are never consumed.
        return false;
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        return NullInputHandler.consumesButton(this, event);
    }

    @Override
    public boolean keyDown(int keyCode) {
        return NullInputHandler.consumesKey(this, keyCode);
    }

    @Override
    public boolean keyUp(int keyCode) {
        return NullInputHandler.consumesKeyUp(this, keyCode);
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public boolean handlesKeycode(int keyCode) {
        return NullInputHandler.consumesKeyTyped(this, keyCode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        return NullInputHandler.consumesAxis(this, buttonTips);
    }
}
