/*
 * Static registry of vocs read from a data file, with a cache of vocs by ID and of the visible
 * ones. reload rebuilds both caches from the loader, refresh makes the loader start over first,
 * and the lookups by ID read the cache, so they find nothing before the first reload.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.modding.GameMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VocRegistry {

    public static final String PATH = "data/vocs.json";

    public static DataStore<Voc> loader = new DataStore<>(PATH, Voc.class);

    public static Map<ID, Voc> vocsById = new HashMap<>();
    public static List<Voc> visibleVocs = new ArrayList<>();

    public static void reload() {
        // Both caches are emptied first so vocs no longer in the loader do not linger.
        vocsById.clear();
        visibleVocs.clear();

        for (Voc voc : loader.getAll()) {
            // On a repeated ID the later voc replaces the earlier one in the map, but both are
            // added to the visible list.
            vocsById.put(voc.getId(), voc);
            if (voc.isVisible())
                visibleVocs.add(voc);
        }
    }

    public static List<Voc> getVocs() {
        // Reads the loader directly, not the cached copies.
        return loader.getAll();
    }

    public static List<Voc> getVisibleVocs() {
        return visibleVocs;
    }

    public static boolean hasVisibleVocs() {
        // Scans the loader rather than the cached list, and answers false whenever the loader has
        // not loaded yet.
        if (loader.isLoaded()) {
            for (Voc voc : loader.getAll()) {
                if (voc.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void refresh() {
        loader.clear();
        reload();
    }

    public static VocEntry getEntry(ID vocId) {
        Voc v = getVoc(vocId);

        // voc could not exist
        return v == null ? null : new VocEntry(v);
    }

    public static Voc getVoc(ID vocId) {
        return vocsById.get(vocId);
    }

    public static GameMod getMod(Voc voc) {
        return loader.getMod(voc);
    }
}
