package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A {@link TextureRegion} with an optional alternate region, drawing offsets and a texture filter.
 */
public class AnimationFrame {

    public TextureRegion region;
    /**
     * May be null; getRegion then falls back to the base region.
     */
    public TextureRegion alternateRegion;
    public float offsetX;
    public float offsetY;
    public Texture.TextureFilter filter;

    /**
     * @param region The base {@link TextureRegion}.
     * @param alternateRegion The alternate region, may be null.
     * @param offsetX The amount to offset the image on the x axis.
     * @param offsetY The amount to offset the image on the y axis.
     * @param filter The texture filter.
     * @param wrap Not used.
     */
    public AnimationFrame(TextureRegion region, TextureRegion alternateRegion, float offsetX, float offsetY, Texture.TextureFilter filter, Texture.TextureWrap wrap) {
        this.region = region;
        this.alternateRegion = alternateRegion;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.filter = filter;
    }

    public Texture.TextureFilter getFilter() {
        return filter;
    }

    /**
     * Size and texture always come from the base region, even when the alternate is drawn.
     */
    public int getHeight(){
        return region.getRegionHeight();
    }

    public Texture getTexture() {
        return region.getTexture();
    }

    public int getWidth(){
        return region.getRegionWidth();
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * The base region.
     */
    public TextureRegion getRegion() {
        return region;
    }

    public TextureRegion getRegion(boolean alternate) {
        // The alternate is used only when asked for and present.
        return alternate && alternateRegion != null ? alternateRegion : region;
    }
}
