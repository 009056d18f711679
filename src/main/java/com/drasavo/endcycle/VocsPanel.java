/*
 * Builds the pack menu, the VOC list and the character button, and lays them out on resize. Each
 * update rebuilds the list's entries from the inventory and re-points the pack menu at the
 * inventory's current pack; init gives every pack button a PackSelectAction, and onSelect opens a
 * VocSelectMenu for a picked VOC.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.endcycle.player.VocLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The "VOCs" tab of the inventory: the active pack with its role packs (each slot list acts on its
 * slots through PackSelectAction), the player's loose VOCs below an empty first entry (the slot
 * that adds a VOC to the pack), and the pack's character.
 */
public class VocsPanel extends LayoutContainer implements SlotCollection<VocEntry> {
    public final VocInventory inventory;
    public final VocLibrary library;
    public final JoinDialog packMenu;
    public final List<VocEntry> entries = new ArrayList<>();
    public final BaseListScreen<VocEntry> entryMenu;
    public final Button characterButton;

    public VocsPanel(VocInventory inventory, VocLibrary library) {
        this.inventory = inventory;
        this.library = library;

        packMenu = new JoinDialog(inventory, true, false);
        // Picking another pack in the header makes it the pack being edited.
        packMenu.getHeader().addListener((selector, pack) -> inventory.setPackIndex(inventory.getPacks().indexOf(pack)));
        addChild(packMenu);

        // Filled before entryMenu is built, so the list it receives already holds the add slot and
        // the VOCs.
        refreshEntries();
        entryMenu = new BaseListScreen<>("VOCs", entries, new VocEntryRenderer());
        entryMenu.setCellWidth(JoinDialog.CELL_WIDTH).setCellHeight(JoinDialog.CELL_HEIGHT);
        // Selections in the list arrive at onSelect.
        entryMenu.setSelectionListener(this);
        addChild(entryMenu);

        characterButton = new Button("Character");
        characterButton.setAction(this::openCharacterSelect).setFocusable(true);
        addChild(characterButton);
    }

    /**
     * The loose VOCs as the list shows them: the add slot (null) first, then one entry per VOC.
     */
    public final void refreshEntries() {
        entries.clear();
        // null at index 0 is the add slot, so list index i holds entry i - 1 of getUniques.
        entries.add(null);
        entries.addAll(inventory.getVocs().getUniques());
    }

    public VocInventory getInventory() {
        return inventory;
    }

    /**
     * Same inventory as getInventory.
     */
    public VocInventory getVocInventory() {
        return inventory;
    }

    public JoinDialog getPackMenu() {
        return packMenu;
    }

    public BaseListScreen<VocEntry> getEntryMenu() {
        return entryMenu;
    }

    public MenuElement getFocusElement() {
        return packMenu.getFocusElement();
    }

    public void openCharacterSelect() {
        // The pack is captured now, so the chosen character goes to this pack even if another
        // becomes current before the choice.
        final VocPack pack = inventory.getPack();
        getScreen().addObject(new CharacterSelectScreen(pack.getCharacter(), id -> inventory.setPlayerCharacter(pack, id)));
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Set here rather than in the constructor because PackSelectAction needs the screen, which
        // init supplies.
        for (VocPackButton button : packMenu.getButtons()) {
            button.setSelectionListener(new PackSelectAction(screen, this, button));
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Moves, adds and removals change the inventory directly, so the views follow it here.
        refreshEntries();
        // Identity check: the menu is re-pointed only when the current pack is a different object,
        // e.g. after the header changed the pack index.
        if (packMenu.getSelectedPack() != inventory.getPack()) {
            packMenu.setPack(inventory.getPack());
        }
    }

    /**
     * The add slot does nothing; a VOC is picked up, to be moved in the list or added to the pack.
     */
    @Override
    public void onSelect(int index, VocEntry item) {
        if (item == null) {
            playSound(Sounds.ui_error);
        } else {
            getScreen().addObject(new VocSelectMenu(this, entryMenu, item));
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        super.resize(orientation, width, height);
        // Refreshed first so its width is current when the list's width is worked out from it.
        packMenu.refresh();
        ActorBuilder.wrap(packMenu).align(Alignment.TOP_LEFT, 10);
        // The list gets the width left beside the pack menu less 40, and the full height less 40.
        entryMenu.fitSize(width - packMenu.getWidth() - 40, height - 40, false, true);
        ActorBuilder.wrap(entryMenu).align(Alignment.TOP_RIGHT, 10);
        // Same width as the pack menu, 20 high, 5 below it.
        ActorBuilder.wrap(characterButton).matchWidth(packMenu).setHeight(20).attachBelow(packMenu, 5);
        onReset();
    }
}
