/*
 * Gives code names to four built-in background IDs, all with first part 0 and second parts 0 to 3.
 * get looks the ID up in BackgroundRegistry on every call.
 */
package com.drasavo.endcycle.features.background;

import com.drasavo.endcycle.BackgroundRegistry;
import com.drasavo.endcycle.utils.ID;

/**
 * Fixed IDs of the built-in backgrounds the code asks for by name.
 */
public enum Backgrounds {
    Stars(new ID(0, 0L)),
    Galaxy(new ID(0, 1L)),
    Energy(new ID(0, 2L)),
    VS_Title_Screen(new ID(0, 3L)),
    ;
    public final ID id;

    Backgrounds(ID id) {
        this.id = id;
    }

    public ID getId() {
        return id;
    }

    public BackgroundData get() {
        return BackgroundRegistry.findBackground(id);
    }
}
