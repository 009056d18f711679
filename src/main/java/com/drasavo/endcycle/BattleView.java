/*
 * Views are driven from outside: the holder calls show and hide with its screen, update each
 * frame, and draw with the box to fill. resize does nothing unless an implementation overrides it.
 */
package com.drasavo.endcycle;

/**
 * A live preview drawn into a box of a menu, such as the main menu's panel for the focused mode:
 * shown and hidden with the screen that holds it, updated each frame and resized with it.
 */
public interface BattleView {

    void draw(DrawBatch batch, float x, float y, float width, float height);

    void show(BaseScreen screen);

    void hide(BaseScreen screen);

    void update(float delta);

    default void resize(float width, float height) {
        BattleViewDefaults.updateSize(this, width, height);
    }
}
