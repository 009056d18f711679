/*
 * Combines the voc and data inventory contracts with customization access and persistence through
 * load and save.
 */
package com.drasavo.endcycle.player.versus;

import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.PlayerCustomizations;
import com.drasavo.endcycle.player.VocInventory;

public interface VsVocInventory extends VocInventory, DataInventory {
    PlayerCustomizations getCustomizations();

    void load();

    boolean save();
}
