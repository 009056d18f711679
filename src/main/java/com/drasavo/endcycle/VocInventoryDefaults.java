/*
 * Static form of VocInventory's default getPack: returns the pack at the inventory's current pack
 * index.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;

public final class VocInventoryDefaults {
    public static VocPack $default$getPack(VocInventory inventory) {
        return inventory.getPacks().get(inventory.getPackIndex());
    }
}
