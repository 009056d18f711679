/*
 * Draws a texture region at the given point, scaled and tinted by the label parameters. The anchor
 * is chosen by the index and length parameters, and select calls go to SelectorDefaults.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionPainter implements Selector<TextureRegion> {
    @Override
    public void paint(final TextureRegion region, final LabelBuilder params) {
        final DrawBatch batch = params.getRegion();
        final float regionWidth = region.getRegionWidth();
        final float regionHeight = region.getRegionHeight();
        final float scaledWidth = regionWidth * params.getScaleX();
        final float scaledHeight = regionHeight * params.getScaleY();
        // index and length choose the anchor: 0 centers the region on the point, -1 puts its left
        // or bottom edge there, and 1 its right or top edge. A region 10 wide at scale 2 becomes
        // 20 wide, so index 0 draws it from x - 10.
        final float regionX = params.getX() - (params.getIndex() + 1) * scaledWidth * 0.5f;
        final float regionY = params.getY() - (params.getLength() + 1) * scaledHeight * 0.5f;
        batch.setColor(params.getTint());
        batch.draw(region, regionX, regionY, scaledWidth, scaledHeight);
    }

    @Override
    public double select(final double first, final double second) {
        return SelectorDefaults.select(this, first, second);
    }

    @Override
    public int select(final int first, final int second) {
        return SelectorDefaults.select(this, first, second);
    }

    @Override
    public <K> K select(final K first, final K second) {
        return SelectorDefaults.select(this, first, second);
    }
}
