/*
 * Holds the background table loaded from data/backgrounds.json and a cached list of the entries
 * marked visible. reload re-reads the table and then rebuilds that list, so the cached list only
 * matches the table after reloadVisible has run. A lookup by ID searches the whole table, while a
 * null ID falls back to a random visible entry.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class BackgroundRegistry {


    public static final String PATH = "data/backgrounds.json";

    public static final DataStore<BackgroundData> backgroundsTable = new DataStore<>(PATH, BackgroundData.class);
    public static final List<BackgroundData> visibleBackgrounds = new ArrayList<>();

    /**
     * The list is cleared first, so repeated calls rebuild it rather than adding duplicates.
     */
    public static void reloadVisible() {
        visibleBackgrounds.clear();
        for (BackgroundData backgroundData : backgroundsTable.getAll()) {
            if (backgroundData.isVisible()) {
                visibleBackgrounds.add(backgroundData);
            }
        }
    }

    public static BackgroundData getDefaultBackground() {
        return RandomUtils.random(visibleBackgrounds);
    }

    public static List<BackgroundData> getVisibleBackgrounds() {
        return visibleBackgrounds;
    }

    public static void reload() {
        backgroundsTable.reload();
        reloadVisible();
    }

    /**
     * Hidden backgrounds can still be found by ID here; only the null fallback is limited to
     * visible ones.
     */
    public static BackgroundData findBackground(ID id) {
        if (id == null) {
            return getDefaultBackground();
        }
        return ID.findObject(backgroundsTable.getAll(), id);
    }

}
