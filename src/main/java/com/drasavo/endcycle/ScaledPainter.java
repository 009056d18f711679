/*
 * Paints an animated drawable through a LabelBuilder. The frame is picked by select from the
 * builder's max width and the global state time. The frame is scaled to the builder's width and
 * height when those are positive, and placed using the builder's index and length as anchors.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

public class ScaledPainter implements Selector<AnimatedDrawable> {

    @Override
    public void paint(AnimatedDrawable drawable, LabelBuilder labelBuilder) {
        if (drawable != null) {
            drawScaled(drawable, labelBuilder, labelBuilder.getTint(), labelBuilder.getScaleX(), labelBuilder.getScaleY());
        }
    }

    public void drawScaled(AnimatedDrawable drawable, LabelBuilder labelBuilder, Color color, float scaleX, float scaleY) {

        DrawBatch batch = labelBuilder.getRegion();
        double drawIndex = select(labelBuilder.getMaxWidth(), ScreenMetrics.stateTime);
        batch.setColor(color);
        // A positive builder width sets the scale to scaleX × width / frame width, so a width of
        // 40 on a 20-wide frame doubles it. A width of zero or less keeps scaleX.
        float targetScaleX = labelBuilder.getWidth() > 0 ? scaleX * (labelBuilder.getWidth() / drawable.getFrameWidth(drawIndex)) : scaleX;
        float targetScaleY = labelBuilder.getHeight() > 0 ? scaleY * (labelBuilder.getHeight() / drawable.getFrameHeight(drawIndex)) : scaleY;
        // Index and length act as anchors: index -1 puts the left edge at X, 0 centres the frame
        // and 1 puts the right edge there. For example, a 20-wide frame at scale 1 and index 0
        // shifts left by 10. Length does the same vertically.
        drawable.drawAt(batch, labelBuilder.getX() - drawable.getFrameWidth(drawIndex) * targetScaleX * (labelBuilder.getIndex() + 1) * 0.5f, labelBuilder.getY() - drawable.getFrameHeight(drawIndex) * targetScaleY * (labelBuilder.getLength() + 1) * 0.5f, targetScaleX, targetScaleY, drawIndex);
    }

}
