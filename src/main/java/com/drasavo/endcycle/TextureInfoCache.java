/*
 * Loads TextureInfo for each image key from the JSON file images/<key>.info and caches it. If that
 * file is missing or loads as null, the folder's folder.info is tried next, and after that a
 * shared default instance is used. Every result, fallbacks included, is cached under the key that
 * was asked for.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.graphics.data.info.TextureInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache to avoid rereading TextureInfo
 */
public class TextureInfoCache {
    public static final TextureInfo defaultInfo = new TextureInfo();
    public static Map<String, TextureInfo> cache = new HashMap<>();

    public static void clearCache() {
        cache.clear();
    }

    public static TextureInfo getInfo(String key) {
        return loadInfo(key, true);
    }

    public static TextureInfo loadInfo(String key, boolean parent) {
        TextureInfo info = cache.get(key);
        if (info == null) {
            FileHandle handle = Assets.getHandle("images/" + key + ".info");
            if (handle.exists()) info = GameFiles.loadJson(handle, null, TextureInfo.class);
            if (info == null) {
                // For example, the key "ui/icon" tries images/ui/icon.info and then
                // images/ui/folder.info. Passing parent as false stops the lookup there.
                if (parent) info = loadInfo(key.substring(0, key.lastIndexOf("/") + 1) + "folder", false);
                else info = defaultInfo;
            }
            cache.put(key, info);
        }
        return info;
    }
}
