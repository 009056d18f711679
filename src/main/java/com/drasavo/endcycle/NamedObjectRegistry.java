/*
 * Registry of UpdatableBase objects by name that owns what it holds: replacing or clearing entries
 * disposes them.
 */
package com.drasavo.endcycle;

import java.util.HashMap;

public class NamedObjectRegistry {

    public final HashMap<String, UpdatableBase> entries = new HashMap<>();

    public final void put(String name, UpdatableBase object) {
        // Putting a new object under a name that is already used disposes the previous object, so
        // a name never leaves an orphaned live object behind.
        UpdatableBase old = this.entries.put(name, object);
        if (old != null) {
            old.dispose();
        }
    }

    public final UpdatableBase get(String name) {
        return this.entries.get(name);
    }

    public final void clear() {
        for (UpdatableBase disposable : this.entries.values()) {
            disposable.dispose();
        }
        // Emptied only after every value has been disposed.
        this.entries.clear();
    }

}
