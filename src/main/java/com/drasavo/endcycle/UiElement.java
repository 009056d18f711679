/*
 * Contract between a panel and its child elements: update is the only abstract method, and the
 * drawing, visibility, touch, button, sizing and layout hooks default to no action, three of them
 * through UiElementDefaults so those defaults live in one place.
 */
package com.drasavo.endcycle;

/**
 * A small interface part drawn and updated by a containing panel, such as a button of the battle
 * HUD; only update is required, the rest defaults to doing nothing (see {@link UiElementDefaults}).
 */
public interface UiElement {
    void update(float delta);

    default void draw(DrawBatch batch, float x, float y) {
    }

    default void render(DrawBatch batch, float x, float y, float width, float height) {
    }

    default void show(BaseScreen screen) {
    }

    default void hide(BaseScreen screen) {
    }

    default boolean isHidden() {
        return UiElementDefaults.isHidden(this);
    }

    default boolean handleTouch(TouchEvent event) {
        // false reports the touch as not handled.
        return false;
    }

    default void onButton(InputEvent event) {
        UiElementDefaults.onButton(this, event);
    }

    default void setSize(float width, float height) {
        UiElementDefaults.setSize(this, width, height);
    }

    default UiElement layout(float width) {
        // Returns the element itself and ignores width, so callers can chain.
        return this;
    }
}
