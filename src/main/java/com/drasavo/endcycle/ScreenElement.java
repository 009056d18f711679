package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Disposable;

/**
 * Element managed by a screen: lifecycle, drawing and sorting by layer and comparison key.
 */
public interface ScreenElement extends Updatable, Disposable {
    void resize(Input.Orientation orientation, int w, int h);

    @Override
    void dispose();

    void show(BaseScreen screen);

    void draw(DrawBatch b, float x, float y);

    String getName();

    /**
     * Draw layer used when ordering elements.
     */
    byte getLayer();

    void hide(BaseScreen screen);

    void init(BaseScreen screen);

    float getComparisonKey();

    boolean remove();

    boolean isHidden();
}
