package com.drasavo.endcycle.engine.graphics.data.info;

import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

/**
 * Contains information about how a {@link com.badlogic.gdx.graphics.Texture} should be loaded.
 */
@Data
@KeepClass
public class TextureInfo {

    /**
     * Defaults to packing; set false to load the texture on its own instead of into a shared
     * atlas.
     */
    public boolean pack = true;
    public boolean packFonts = false;
    public String atlas;
    /**
     * Defines how the wrapping of the <code>Texture</code> should be handled.
     */
    public Texture.TextureWrap wrap = Texture.TextureWrap.ClampToEdge;
    /**
     * Defines how the filter of the <code>Texture</code> should be handled.
     */
    public Texture.TextureFilter filter = Texture.TextureFilter.Nearest;

    public TextureInfo() {
    }

    /**
     * Takes every field as given; passing null wrap or filter replaces the ClampToEdge and Nearest
     * defaults with null.
     */
    public TextureInfo(boolean pack, boolean packFonts, String atlas, Texture.TextureWrap wrap, Texture.TextureFilter filter) {
        this.pack = pack;
        this.packFonts = packFonts;
        this.atlas = atlas;
        this.wrap = wrap;
        this.filter = filter;
    }
}
