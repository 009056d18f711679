/*
 * Works as a key in hashed collections: equality compares the mod by id only, plus version and the
 * three flags.
 */
package com.drasavo.endcycle;

import com.drasavo.modding.GameMod;

/**
 * A queued mod download; two requests are equal when they ask for the same mod id and version
 * with the same flags.
 */
public class ModDownloadRequest {

    public final GameMod mod;
    public final int version;
    public final boolean dependency;
    public final boolean load;
    public final boolean start;

    public ModDownloadRequest(GameMod mod, int version, boolean dependency, boolean load, boolean start) {
        this.mod = mod;
        this.version = version;
        this.dependency = dependency;
        this.load = load;
        this.start = start;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModDownloadRequest)) {
            return false;
        }
        ModDownloadRequest other = (ModDownloadRequest) o;
        return mod.getId() == other.mod.getId() && version == other.version
                && dependency == other.dependency && load == other.load && start == other.start;
    }

    @Override
    public int hashCode() {
        // Uses fields that equality also checks, so equal requests hash alike; mod id 7 and
        // version 3 give 7 * 31 + 3 = 220.
        return Long.hashCode(mod.getId()) * 31 + version;
    }
}
