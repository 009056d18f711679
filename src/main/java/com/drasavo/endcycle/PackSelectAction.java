/*
 * Handles slot input in a voc pack menu. Confirm opens PackSlotMenu for an empty slot or
 * VocPackMoveScreen for a filled one. Select rejects empty or under-level entries with an error
 * sound and otherwise opens VocStyleScreen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;

import lombok.Data;
import lombok.NonNull;

/**
 * Lombok builds the constructor over the three final fields, throwing NullPointerException on a
 * null argument, plus getters, equals, hashCode and toString.
 */
@Data
public class PackSelectAction implements SlotCollection<VocEntry> {

    @NonNull
    public final BaseScreen screen;
    @NonNull
    public final VocsPanel vocMenu;
    @NonNull
    public final VocPackButton menu;

    @Override
    public void onConfirm(final int index, final VocEntry item) {
        if (item == null) {
            screen.addObject(new PackSlotMenu(vocMenu, menu, index));
        } else {
            screen.addObject(new VocPackMoveScreen(vocMenu, menu, index));
        }
    }

    @Override
    public void onSelect(final int slot, final VocEntry item) {
        if (item == null || item.getLevel() < Voc.MIN_LEVEL) {
            screen.playSound(Sounds.ui_error);
        } else {
            final VocInventory vocs = vocMenu.getInventory();
            final VocPack pack = vocs.getPack();
            final int index = pack.indexOf(menu.getRolePack());
            screen.addObject(new VocStyleScreen(vocs, pack, index, slot, item));
        }
    }

}
