/*
 * Resolves game file paths to file handles. getHandle gets the path's handle in every enabled mod
 * from getModFileHandles, in enable order, then walks that list from the end and returns the first
 * file that exists, falling back to the internal file that ships with the game. getModHandle
 * builds a mod's handle in local storage by appending the path to the mod's directory. The static
 * visualOnly flag is shared by all callers and keeps data/ paths out of the mod lookup.
 */
package com.drasavo.endcycle.engine.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.GameModManager;
import com.drasavo.endcycle.ModManager;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.modding.GameMod;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files the game reads: the game's own assets, overridden by the files of the enabled
 * mods (mods/&lt;mod&gt;/&lt;path&gt; in local storage; a mod enabled later wins).
 */
public class Assets {

    /**
     * The ID of the lobby track, taken from Songs.
     */
    public static final ID lobbyMusic = Songs.Voxel_Generation.getId();

    /**
     * While set, mods may only change what is seen and heard: their files under data/ are not used,
     * so the game data stays as the game ships it.
     */
    public static boolean visualOnly;

    public static void setVisualOnly(boolean visualOnly) {
        Assets.visualOnly = visualOnly;
    }

    /**
     * The file of the last enabled mod that has one at this path, else the game's own.
     */
    public static FileHandle getHandle(String path) {
        List<FileHandle> modFiles = getModFileHandles(path);
        // Walking backwards makes the last enabled mod win: when mods A and then B both hold the
        // file, B's handle is returned.
        for (int i = modFiles.size() - 1; i >= 0; i--) {
            if (modFiles.get(i).exists()) {
                return modFiles.get(i);
            }
        }
        // Reached when no mod has the file or visualOnly hid it; the internal handle is returned
        // even if no such file exists.
        return getOriginal(path);
    }

    public static FileHandle getOriginal(String path) {
        return Gdx.files.internal(path);
    }

    public static FileHandle getModHandle(String modPath, String file) {
        // The directory string and the file path are joined with no separator added here.
        return ModManager.localFile(ModManager.modDirectory(modPath) + file);
    }

    /**
     * The handles of this path in the enabled mods, in the order the mods were enabled (the files
     * need not exist: a path may be the base name of several files).
     */
    public static List<FileHandle> getModFileHandles(String path) {
        List<FileHandle> files = new ArrayList<>();
        // Example: with visualOnly set, data/items.json gets no mod handles, while images/x.png
        // still does.
        if (!visualOnly || !path.startsWith("data/")) {
            for (GameMod mod : GameModManager.getEnabledMods()) {
                // A dev mod switches the others off by their flag while they stay in the list.
                if (mod.isEnabled()) {
                    files.add(getModHandle(mod.getPath(), path));
                }
            }
        }
        return files;
    }
}
