/*
 * Paints a texture for a LabelBuilder at the builder's x and y scale and tint, and sends the three
 * select overloads to SelectorDefaults.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Texture;

public class TextureDrawable implements Selector<Texture> {
    @Override
    public void paint(Texture texture, LabelBuilder builder) {
        DrawBatch region = builder.getRegion();
        float width = (float) texture.getWidth() * builder.getScaleX();
        float height = (float) texture.getHeight() * builder.getScaleY();
        // The origin moves left by index + 1 half-widths and down by length + 1 half-heights. With
        // index 0 and a scaled width of 10, x is the builder's x minus 5.
        float x = builder.getX() - (float) (builder.getIndex() + 1) * width * 0.5f;
        float y = builder.getY() - (float) (builder.getLength() + 1) * height * 0.5f;
        region.setColor(builder.getTint());
        region.draw(texture, x, y, width, height);
    }

    @Override
    public double select(double left, double right) {
        return SelectorDefaults.select(this, left, right);
    }

    @Override
    public int select(int left, int right) {
        return SelectorDefaults.select(this, left, right);
    }

    @Override
    public <K> K select(K left, K right) {
        return SelectorDefaults.select(this, left, right);
    }
}
