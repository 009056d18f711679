/*
 * Reuses the VOC selection menu to fill one slot of a pack button. On confirm, the chosen entry is
 * added at that slot of the button's role pack within the inventory's pack.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;

/**
 * Opened on an empty pack slot: the cursor moves over the loose VOCs, and the one chosen is put
 * into the pack's role pack of the slot.
 */
public class PackSlotMenu extends VocSelectMenu {
    public final VocPackButton button;
    public final int slot;

    public PackSlotMenu(VocsPanel owner, VocPackButton button, int slot) {
        // No add slot here: the empty first entry of the list adds nothing.
        super(owner, owner.getEntryMenu(), -1);
        this.button = button;
        this.slot = slot;
    }

    @Override
    public void confirmSelection() {
        VocEntry chosen = getVocList().getObjects().get(getSelectedIndex());
        if (chosen != null) {
            VocPack pack = getInventory().getPack();
            // The role pack is located by its position in the pack at confirm time, not when the
            // menu was opened.
            getInventory().addToPack(pack, pack.indexOf(button.getRolePack()), slot, chosen);
        }
    }
}
