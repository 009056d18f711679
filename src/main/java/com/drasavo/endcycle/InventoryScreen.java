/*
 * Inventory menu screen with sidebar tabs for VOCs, packs and, when a library is given, a
 * vocabulary list. clearPanel builds the panels and the tab bar, and setupMenu hands the panels to
 * the menu layout. The tab bar's input listener is switched on and off along with the menu.
 * Leaving is blocked with a message while the pack holds no VOC.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.endcycle.player.VocLibrary;

public class InventoryScreen extends MenuScreen3 {

    public static final Color COLOR = new Color(0.4f, 0.7f, 1f, 1f);

    public final VocInventory inventory;
    public final VocLibrary library;

    public SidebarMenu tabs;
    public VocsPanel vocsPanel;
    public VocPackPanel packsPanel;
    public VocabularyList libraryPanel;

    public InventoryScreen(VocInventory inventory, VocLibrary library) {
        super("Inventory", COLOR);

        setFadeType(FadeType.CLOSE_BOX);
        this.inventory = inventory;
        this.library = library;
    }

    public SidebarMenu getTabs() {
        return tabs;
    }

    /**
     * Returns true as soon as any slot of any role pack holds a non-null entry; an empty pack
     * gives false.
     */
    public final boolean hasVocs() {
        for (RolePack pack : inventory.getPack().getVocs()) {
            for (VocEntry entry : pack) {
                if (entry != null)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void clearPanel(LayoutContainer parent) {
        tabs = new SidebarMenu(getMenu(), ColorScheme.accent);
        // Layer 4 keeps the tabs above the panel container, which is set to layer 3 below.
        tabs.setLayer((byte) 4);

        vocsPanel = new VocsPanel(inventory, library);
        parent.addChild(vocsPanel);
        parent.setPinned(vocsPanel.getFocusElement());
        tabs.addEntry("VOCs", Drawables.Icon_Voc.get(), new Color(0.4f, 0.7f, 1f, 1f), vocsPanel, vocsPanel.getFocusElement());

        packsPanel = new VocPackPanel(inventory);
        parent.addChild(packsPanel);
        tabs.addEntry("Packs", Drawables.Icon_Bag.get(), new Color(0.8f, 0.6f, 0.2f, 1f), packsPanel, packsPanel.getPinned());

        // If we have a library
        if (library != null) {
            libraryPanel = new VocabularyList(library);
            // The list starts hidden and is reached through its tab.
            libraryPanel.setHidden(true);

            parent.addChild(libraryPanel);
            tabs.addEntry("List", Drawables.Icon_Library.get(), new Color(0.4f, 0.7f, 0.2f, 1f), libraryPanel, libraryPanel);
        }

        parent.setLayer((byte) 3);

        addObject(tabs);
    }

    @Override
    public void onCancel() {
        // Cancelling with no VOC shows the empty-inventory message instead of closing.
        if (!hasVocs())
            addObject(new MenuScreen2(MenuMessages.Inventory_VocsEmpty));
        else
            super.onCancel();
    }

    @Override
    public void hideMenu() {
        super.hideMenu();
        // tabs is assigned in clearPanel, so that must have run before the menu is shown or
        // hidden.
        InputManager.removeActiveListener(tabs);
    }

    @Override
    public void showMenu() {
        super.showMenu();
        InputManager.activateListener(tabs);
    }

    @Override
    public void setupMenu(Layout menu) {
        menu.addAll(vocsPanel, packsPanel, libraryPanel);
    }

    @Override
    public void scrollPanel(float deltaX, float deltaY) {

    }
}
