/*
 * Builds every drawable's animation in one pass. Load rereads the drawable data, reads each
 * frame's texture and its alternate, turns the packers into atlases, and then cuts frames from the
 * resulting regions. The regions map carries results from one step to the next, and
 * disposeTextures frees everything the pass made, so reload is dispose followed by load. The
 * single instance made by create serves the rest of the game and the region cache.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.data.DrawableData;
import com.drasavo.endcycle.engine.graphics.data.DrawableFrameData;
import com.drasavo.endcycle.engine.graphics.data.info.TextureInfo;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.DrawableAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's images: each drawable of data/drawables.json is an animation of frames cut from
 * textures under images/ (a texture's .info file, see {@link TextureInfoCache}, gives its filter and
 * wrap). While packed atlases are used, the textures whose info asks for packing are packed into
 * one atlas per atlas name and filter. An image keeps its object across reloads; a texture
 * "name_alt.ext" beside a texture is the alternate (colour-blind) version of its frames.
 */
public class Assets2 {
    public static final String PATH = "data/drawables.json";
    /** Seconds a frame shows at speed 1. */
    public static final float FRAME_DURATION = 0.1f;
    public static final int PAGE_SIZE = 2048;

    /**
     * Set by create, which first frees the previous instance's textures.
     */
    public static Assets2 instance;
    /**
     * Read by readTexture, so a change takes effect at the next load or reload.
     */
    public static boolean packedAtlases = true;
    /**
     * Static and shared, but its lists point into the current instance's regions, so
     * disposeTextures empties it.
     */
    public static final RegionCache regionCache = new RegionCache();

    public final DataStore<DrawableData> drawables = new DataStore<>(PATH, DrawableData.class);
    public final Map<ID, AnimatedDrawable> images = new HashMap<>();
    /** The whole region of each texture path read, loaded alone or packed. */
    public final Map<String, TextureRegion> regions = new HashMap<>();
    /**
     * Keyed by "atlas/filter"; readTexture fills it, and load empties it once the atlases exist.
     */
    public final Map<String, PixmapPacker> packers = new HashMap<>();
    public final List<Texture> textures = new ArrayList<>();
    public final List<TextureAtlas> atlases = new ArrayList<>();

    public static void create() {
        if (instance != null) {
            instance.dispose();
        }
        instance = new Assets2();
    }

    public static Assets2 getInstance() {
        return instance;
    }

    public static RegionCache getRegionCache() {
        return regionCache;
    }

    public static boolean usePackedAtlases() {
        return packedAtlases;
    }

    /**
     * Reads the drawables and their textures and gives every image its frames.
     */
    public void load() {
        // The data is reread first so textures are read for the current list of drawables.
        drawables.reload();
        for (DrawableData data : drawables.getAll()) {
            for (DrawableFrameData frame : data.getFrames()) {
                readTexture(frame.getTexturePath());
                // Every frame also tries its alternate texture; a missing one is skipped and
                // leaves that frame's alternate region null.
                readTexture(alternatePath(frame.getTexturePath()));
            }
        }
        for (Map.Entry<String, PixmapPacker> packer : packers.entrySet()) {
            // The key's last segment came from info.getFilter(), so a key "ui/Linear" gives back
            // TextureFilter.Linear, and an atlas name containing slashes still works.
            Texture.TextureFilter filter = Texture.TextureFilter.valueOf(packer.getKey().substring(packer.getKey().lastIndexOf('/') + 1));
            // Min and mag filters are both the key's filter, with no mipmaps; each packed region
            // is named by its texture path and replaces that path's null placeholder in regions.
            TextureAtlas atlas = packer.getValue().generateTextureAtlas(filter, filter, false);
            atlases.add(atlas);
            for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
                regions.put(region.name, region);
            }
            packer.getValue().dispose();
        }
        packers.clear();
        // Frames are built only after every atlas exists, because getRegion returns null for a
        // packed path until then.
        for (DrawableData data : drawables.getAll()) {
            AnimatedDrawable image = images.get(data.getId());
            // An image made by an earlier load is kept and given the new animation, so references
            // held elsewhere see the new frames.
            if (image == null) {
                image = new AnimatedDrawable(data.getId());
                images.put(data.getId(), image);
            }
            image.setAnimation(createAnimation(data));
        }
    }

    /**
     * Reads everything again (after mods or files changed); images keep their objects.
     */
    public void reload() {
        disposeTextures();
        // Clearing the info cache makes load read changed .info files again.
        TextureInfoCache.clearCache();
        load();
    }

    public void dispose() {
        disposeTextures();
    }

    public void disposeTextures() {
        for (Texture texture : textures) {
            texture.dispose();
        }
        for (TextureAtlas atlas : atlases) {
            atlas.dispose();
        }
        textures.clear();
        atlases.clear();
        regions.clear();
        // The region cache's lists point into the freed textures, so they are dropped too.
        regionCache.regions.clear();
    }

    /**
     * Loads the texture at images/&lt;path&gt; alone, or queues it for packing; missing files are
     * skipped.
     */
    public void readTexture(String path) {
        FileHandle file = Assets.getHandle("images/" + path);
        // The containsKey check also finds a queued packed texture's null placeholder, so a path
        // used by many frames is read once.
        if (regions.containsKey(path) || !file.exists()) {
            return;
        }
        TextureInfo info = TextureInfoCache.getInfo(path);
        if (packedAtlases && info.isPack()) {
            String key = info.getAtlas() + "/" + info.getFilter();
            PixmapPacker packer = packers.get(key);
            if (packer == null) {
                packer = new PixmapPacker(PAGE_SIZE, PAGE_SIZE, Pixmap.Format.RGBA8888, 0, false);
                packers.put(key, packer);
            }
            Pixmap pixmap = new Pixmap(file);
            // The packer copies the pixels into its page, so the source pixmap can be freed at
            // once.
            packer.pack(path, pixmap);
            pixmap.dispose();
            // A null entry marks the path as read until load replaces it with the atlas region.
            regions.put(path, null);
        } else {
            Texture texture = new Texture(file);
            texture.setFilter(info.getFilter(), info.getFilter());
            texture.setWrap(info.getWrap(), info.getWrap());
            textures.add(texture);
            regions.put(path, new TextureRegion(texture));
        }
    }

    public DrawableAnimation createAnimation(DrawableData data) {
        AnimationFrame[] frames = new AnimationFrame[data.getFrames().size()];
        for (int i = 0; i < frames.length; i++) {
            DrawableFrameData frame = data.getFrames().get(i);
            TextureInfo info = TextureInfoCache.getInfo(frame.getTexturePath());
            frames[i] = new AnimationFrame(
                    getRegion(frame.getTexturePath(), frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight()),
                    getRegion(alternatePath(frame.getTexturePath()), frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight()),
                    frame.getXOffset(), frame.getYOffset(), info.getFilter(), info.getWrap());
        }
        // Frame time is FRAME_DURATION divided by the speed: speed 2 gives 0.05 s per frame and
        // speed 0.5 gives 0.2 s.
        return new DrawableAnimation((float) (FRAME_DURATION / data.getSpeed()), data.getPlayMode(), frames);
    }

    /**
     * The part of a read texture (all of it for a width or height of 0), or null.
     */
    public TextureRegion getRegion(String path, int x, int y, int width, int height) {
        TextureRegion texture = regions.get(path);
        if (texture == null) {
            return null;
        }
        return new TextureRegion(texture, x, y,
                width > 0 ? width : texture.getRegionWidth(), height > 0 ? height : texture.getRegionHeight());
    }

    public static String alternatePath(String path) {
        int dot = path.lastIndexOf('.');
        // Only a dot in the last path segment starts an extension: "units/knight.png" gives
        // "units/knight_alt.png", while "dir.v2/sheet" gives "dir.v2/sheet_alt".
        return dot > path.lastIndexOf('/') ? path.substring(0, dot) + "_alt" + path.substring(dot) : path + "_alt";
    }

    /**
     * The image with this ID, or null when no drawable has it.
     */
    public AnimatedDrawable getImage(ID id) {
        return images.get(id);
    }

    /**
     * A new drawable of the image with this ID.
     */
    public Drawable getDrawable(ID id) {
        return new Drawable(id);
    }

    /**
     * Regions described by the text of a .packed file: one line per region,
     * "&lt;texture path under images/&gt; x y width height", of the textures already read.
     */
    public static class RegionCache {
        public final Map<String, List<TextureRegion>> regions = new HashMap<>();

        /**
         * The whole text is the cache key, so each distinct text is parsed once; lines without
         * exactly five fields are skipped, and a non-numeric field throws NumberFormatException.
         */
        public TextureRegion getRegion(String data, int index) {
            List<TextureRegion> list = regions.get(data);
            if (list == null) {
                list = new ArrayList<>();
                for (String line : data.split("\\r?\\n")) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 5) {
                        // Regions come from the current instance, so this must run after load; an
                        // unread texture path adds a null entry that still takes up its index.
                        list.add(instance.getRegion(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                                Integer.parseInt(parts[3]), Integer.parseInt(parts[4])));
                    }
                }
                regions.put(data, list);
            }
            // An index outside the list gives null instead of throwing.
            return index >= 0 && index < list.size() ? list.get(index) : null;
        }
    }
}
