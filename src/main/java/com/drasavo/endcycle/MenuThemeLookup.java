/*
 * Loads themes through a DataStore on the fixed data path; getTheme scans the whole list on each
 * call and matches by ID through ID.findObject.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.theme.MenuTheme;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

/**
 * The menu themes of data/themes.json, found by the IDs of {@link com.drasavo.endcycle.features.theme.MenuThemes}.
 */
public class MenuThemeLookup {

    public static final String PATH = "data/themes.json";
    public static final DataStore<MenuTheme> themes = new DataStore<>(PATH, MenuTheme.class);

    public static List<MenuTheme> getThemes() {
        return themes.getAll();
    }

    /**
     * The theme with this ID, or null.
     */
    public static MenuTheme getTheme(ID id) {
        return ID.findObject(themes.getAll(), id);
    }
}
