/*
 * Mod entries match game entries through equals on getModId, so an override returns a key shared
 * with the entry it replaces.
 */
package com.drasavo.endcycle;

/**
 * A data entry that mods can override: entries with equal mod ids are the same entry, so a mod's
 * entry replaces the game's. By default an object is its own mod id.
 */
public interface Identifiable {
    default Object getModId() {
        return this;
    }
}
