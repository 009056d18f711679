/*
 * Builds a fully stocked inventory on top of VsInventory: five entries of every visible registered
 * voc, every registered style added with amount 5, and a pack named Default made current, followed
 * by spare packs. load fills it by calling createDefaultInventory, save does nothing but report
 * true, and customizations starts as a fresh PlayerCustomizations.
 */
package com.drasavo.endcycle.player.normal.vocs;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.PlayerCustomizations;
import com.drasavo.endcycle.player.versus.VsInventory;
import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.VocRegistry;

public class FullVocInventory extends VsInventory {
    public VocPack pack;
    public PlayerCustomizations customizations = new PlayerCustomizations();

    public void createDefaultInventory() {
        for (Voc voc : VocRegistry.getVocs()) {
            if (voc.isVisible()) {
                for (int i = 0; i < 5; i++) {
                    getVocs().add(new VocEntry(voc));
                }
            }
        }
        for (VocStyle mod : VocStyleRegistry.getStyles()) {
            getMods().add(new VocStyleEntry(mod), 5);
        }

        VocPack pack = new VocPack("Default");
        addPack(pack);
        setPack(pack);

        // Pads the list to ten packs; with only Default present, the names run from Spare Pack 1
        // to Spare Pack 9.
        while (getPacks().size() < 10)
            getPacks().add(new VocPack("Spare Pack " + getPacks().size()));
    }

    @Override
    public PlayerCustomizations getCustomizations() {
        return customizations;
    }

    @Override
    public VocPack getPack() {
        return pack;
    }

    @Override
    public void load() {
        createDefaultInventory();
    }

    public void setPack(VocPack pack) {
        this.pack = pack;
    }

    @Override
    public boolean save() {
        return true;
    }
}
