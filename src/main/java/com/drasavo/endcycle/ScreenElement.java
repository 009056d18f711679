package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Disposable;

/**
 * Element managed by a screen: lifecycle, drawing and sorting by layer and comparison key.
 */
public interface ScreenElement extends Updatable, Disposable {
    default void resize(Input.Orientation orientation, int w, int h) {
        NotificationHooks.resize(this, orientation, w, h);
    }

    @Override
    default void dispose() {
        NotificationHooks.dispose(this);
    }

    default void show(BaseScreen screen) {
        NotificationHooks.show(this, screen);
    }

    void draw(DrawBatch b, float x, float y);

    default String getName() {
        return NotificationHooks.getName(this);
    }

    /**
     * Draw layer used when ordering elements.
     */
    byte getLayer();

    default void hide(BaseScreen screen) {
        NotificationHooks.hide(this, screen);
    }

    default void init(BaseScreen screen) {
        NotificationHooks.init(this, screen);
    }

    default float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    default boolean remove() {
        return NotificationHooks.isPersistent(this);
    }

    default boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }
}
