/*
 * Atlas region whose rectangle lives in four public fields. Its getters and setters read and write
 * these fields directly instead of the base region's values.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class MutableAtlasRegion extends TextureAtlas.AtlasRegion {
    public int regionX;
    public int regionY;
    public int regionWidth;
    public int regionHeight;

    public MutableAtlasRegion(final int x, final int y, final int width, final int height) {
        // The base constructor stores the rectangle through setRegion, which this class overrides,
        // so the four fields start out as x, y, width and height. No texture is attached.
        super(null, x, y, width, height);
    }

    @Override
    public void flip(final boolean x, final boolean y) {}
    @Override
    public int getRegionHeight() {
        return regionHeight;
    }
    @Override
    public int getRegionWidth() {
        return regionWidth;
    }
    @Override
    public int getRegionX() {
        return regionX;
    }
    @Override
    public int getRegionY() {
        return regionY;
    }
    @Override
    public void setRegion(final int x, final int y, final int width, final int height) {
        this.regionX = x;
        this.regionY = y;
        this.regionWidth = width;
        this.regionHeight = height;
    }
    @Override
    public void setRegionHeight(final int height) {
        this.regionHeight = height;
    }
    @Override
    public void setRegionWidth(final int width) {
        this.regionWidth = width;
    }
    @Override
    public void setRegionX(final int x) {
        this.regionX = x;
    }
    @Override
    public void setRegionY(final int y) {
        this.regionY = y;
    }
}
