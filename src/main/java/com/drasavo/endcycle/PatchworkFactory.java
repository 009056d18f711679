/*
 * Loads all patchwork data from the patchwork and metadata folders, then keeps each patchwork's
 * data and one sprite built from it, both keyed by ID. Other code reads these static maps directly
 * or copies sprites through copy.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkDataMap;
import com.drasavo.endcycle.utils.ID;

import java.util.HashMap;
import java.util.Map;

/**
 * Every patchwork by its ID: the data (plain patchworks and those made from metadata) and one
 * sprite built from it, which callers copy.
 */
public final class PatchworkFactory {
    public static final String PATCHWORK_FOLDER = "data/patchworks";
    public static final String META_DATA_FOLDER = "data/patchworks/meta";

    /**
     * Replaced by a new map on every load.
     */
    public static PatchworkDataMap dataMap;
    public static final Map<ID, PatchworkData> data = new HashMap<>();
    public static final Map<ID, PatchworkSprite> sprites = new HashMap<>();

    /**
     * (Re)loads all patchwork data and builds a sprite of each.
     */
    public static void load() {
        dataMap = new PatchworkDataMap(PATCHWORK_FOLDER, META_DATA_FOLDER);
        dataMap.load();
        // The maps are cleared before filling, so IDs that are no longer loaded disappear. Sprites
        // handed out earlier are left alone.
        data.clear();
        sprites.clear();
        for (PatchworkData patchwork : dataMap.getAllPatchworks()) {
            data.put(patchwork.getId(), patchwork);
            // create is called once per patchwork here. Callers copy this sprite instead of
            // building another.
            sprites.put(patchwork.getId(), patchwork.create());
        }
    }

    /**
     * The shared sprite of the ID; null when there is none (logged unless the ID is null: an
     * entity made without a patchwork asks for none).
     */
    public static PatchworkSprite get(ID id) {
        PatchworkSprite sprite = sprites.get(id);
        if (sprite == null && id != null) {
            Gdx.app.error("PatchworkFactory", "No patchwork with id " + id);
        }
        return sprite;
    }

    /**
     * A new sprite of the ID, or null.
     */
    public static PatchworkSprite copy(ID id) {
        // Copying keeps the shared sprite in the map unchanged.
        PatchworkSprite sprite = get(id);
        return sprite == null ? null : sprite.copy();
    }

    /**
     * A missing ID returns null without logging.
     */
    public static PatchworkData getData(ID id) {
        return data.get(id);
    }
}
