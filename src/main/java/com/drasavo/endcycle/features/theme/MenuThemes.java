package com.drasavo.endcycle.features.theme;

import com.drasavo.endcycle.MenuThemeLookup;
import com.drasavo.endcycle.utils.ID;

import lombok.Getter;

public enum MenuThemes {

    /*
    * The id of each of these themes is the key used to look it up in MenuThemeLookup
    * */
    Default(new ID(0L, 0L)),
    Azure(new ID(0L, 1L)),
    Tri_Wing(new ID(0L, 2L)),
    Crimson(new ID(0L, 3L)),
    Ultimate(new ID(0L, 4L)),
    Halloween(new ID(0L, 5L));

    @Getter
    public final ID id;

    MenuThemes(ID id) {
        this.id = id;
    }

    /**
     * Looks the theme up on every call rather than caching it on the constant.
     */
    public MenuTheme get() {
        return MenuThemeLookup.getTheme(id);
    }
}
