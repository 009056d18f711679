/*
 * Builds one list of entries from the game's file and then from each enabled mod. It records which
 * mod supplied each entry and which game entry a mod entry replaced, so save can write back only
 * the game's data. getAll loads the list lazily, while reload and clear reset the list and all
 * three maps together. The maps are identity maps, so entries are tracked by reference and not by
 * equals.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.modding.GameMod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A table of game data read from JSON: one file holding an array of entries, or (folder mode) a
 * folder whose .json files hold one entry each. The enabled mods' files at the same path are read
 * after the game's; a mod entry replaces the entry with the same mod id
 * ({@link Identifiable#getModId()}), any other is added. The table loads on first use.
 */
public class DataStore<T> {

    public final String path;
    public final Class<T> type;
    public final boolean folderMode;
    /**
     * reload and clear assign a new list instead of clearing this one, so a list returned earlier
     * by getAll keeps its old contents.
     */
    public List<T> entries = new ArrayList<>();
    public boolean loaded;
    /** The mod each entry came from; entries of the game are not in it. */
    public final Map<T, GameMod> mods = new IdentityHashMap<>();
    /** In folder mode, the file name each entry was read from. */
    public final Map<T, String> fileNames = new IdentityHashMap<>();
    /** The game entry each mod entry replaced. */
    private final Map<T, T> replaced = new IdentityHashMap<>();

    public DataStore(String path, Class<T> type) {
        this(path, type, false);
    }

    public DataStore(String folder, Class<T> type, boolean folderMode) {
        this.path = folder;
        this.type = type;
        this.folderMode = folderMode;
    }

    /**
     * Reads the table again from the game's and the mods' files.
     */
    public void reload() {
        entries = new ArrayList<>();
        mods.clear();
        replaced.clear();
        fileNames.clear();
        // The game's entries are read first so that mod entries can find them and replace them.
        // Mods are read in the order they are enabled, so a later mod replaces an earlier mod's
        // entry when their ids are the same.
        read(Assets.getOriginal(path), null);
        if (!Assets.visualOnly) {
            for (GameMod mod : GameModManager.getEnabledMods()) {
                if (mod.isEnabled()) {
                    read(Assets.getModHandle(mod.getPath(), path), mod);
                }
            }
        }
        loaded = true;
    }

    @SuppressWarnings("unchecked")
    public void read(FileHandle file, GameMod mod) {
        if (folderMode) {
            FileHandle[] files = file.list(".json");
            // Sorting by name makes the order of entries independent of the order in which the
            // file system lists them.
            Arrays.sort(files, (a, b) -> a.name().compareTo(b.name()));
            for (FileHandle entryFile : files) {
                T entry = GameFiles.read(entryFile, GameFiles.json, type);
                put(entry, mod);
                // File names are recorded for both game and mod entries; save uses them to write
                // each game entry back to its own file.
                fileNames.put(entry, entryFile.name());
            }
        } else if (file.exists()) {
            for (T entry : (List<T>) GameFiles.json.fromJson(ArrayList.class, type, file)) {
                put(entry, mod);
            }
        }
    }

    public void put(T entry, GameMod mod) {
        if (mod != null) {
            mods.put(entry, mod);
            // Only mod entries look for a match, so game entries are always appended, even when
            // their ids repeat. The search stops at the first entry with an equal mod id, and two
            // null ids count as equal.
            for (int i = 0; i < entries.size(); i++) {
                if (entry instanceof Identifiable && entries.get(i) instanceof Identifiable
                        && Objects.equals(((Identifiable) entry).getModId(), ((Identifiable) entries.get(i)).getModId())) {
                    T old = entries.set(i, entry);
                    // When the overwritten entry came from a mod, the game entry that mod entry
                    // replaced is carried over. For example, game A, then mod1 A', then mod2 A''
                    // gives replaced[A''] = A.
                    T original = mods.containsKey(old) ? replaced.get(old) : old;
                    if (original != null) {
                        replaced.put(entry, original);
                    }
                    return;
                }
            }
        }
        entries.add(entry);
    }

    /**
     * Writes the game's entries (not those of mods) to the table's path in local storage.
     */
    public void save() {
        List<T> own = new ArrayList<>();
        for (T entry : getAll()) {
            // Game entries are kept as they are. A mod entry that replaced a game entry
            // contributes that game entry in its place, and a mod entry that replaced nothing is
            // left out.
            if (!mods.containsKey(entry)) {
                own.add(entry);
            } else if (replaced.containsKey(entry)) {
                own.add(replaced.get(entry));
            }
        }
        if (folderMode) {
            for (int i = 0; i < own.size(); i++) {
                String name = fileNames.get(own.get(i));
                // An entry with no recorded file name is written under its position in the saved
                // list, so the entry at position 2 goes to 2.json.
                GameFiles.write(GameFiles.getFile(path + "/" + (name == null ? i + ".json" : name)), own.get(i), GameFiles.json);
            }
        } else {
            GameFiles.json.toJson(own, ArrayList.class, type, GameFiles.getFile(path));
        }
    }

    /**
     * Drops the loaded entries; the next use reads the files again.
     */
    public void clear() {
        entries = new ArrayList<>();
        mods.clear();
        replaced.clear();
        fileNames.clear();
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The entries, read first if the table is not loaded.
     */
    public List<T> getAll() {
        if (!loaded) {
            reload();
        }
        return entries;
    }

    /**
     * The mod the entry came from, or null for the game's own entries.
     */
    public GameMod getMod(T entry) {
        return mods.get(entry);
    }
}
