/*
 * Paints a built-in image by handing its AnimatedDrawable to the label builder.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;

/**
 * Paints a built-in image as its AnimatedDrawable.
 */
public class DrawablesPainter implements Selector<Drawables> {

    @Override
    public void paint(Drawables drawable, LabelBuilder builder) {
        builder.draw(drawable.getImage());
    }
}
