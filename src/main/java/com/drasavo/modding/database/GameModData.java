/*
 * Holds a mod's listing fields with Lombok getters, and turns the raw icon bytes into a texture
 * lazily on the first getIcon call, caching it for every later call.
 */
package com.drasavo.modding.database;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Getter;

/**
 * One mod of the web API's mod list (mods/ and mods/unapproved/): its id on the mod server, name,
 * version and description, and the bytes of its icon.png, made into a texture when first drawn.
 */
@KeepClass
public class GameModData {

    @Getter
    public long id;
    @Getter
    public String name;
    @Getter
    public int version;
    @Getter
    public String description;
    public byte[] icon;

    /**
     * Transient, so serialisers that honour the keyword skip the cached texture.
     */
    public transient Texture texture;

    /**
     * @return the icon, or null when the mod has none.
     */
    public Texture getIcon() {
        if (texture == null && icon != null) {
            Pixmap pixmap = new Pixmap(icon, 0, icon.length);
            texture = new Texture(pixmap);
            // The pixmap is only needed to build the texture, so it is freed at once.
            pixmap.dispose();
        }
        return texture;
    }
}
