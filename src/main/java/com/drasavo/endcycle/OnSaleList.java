/*
 * Item list screen titled "On Sale:" that cannot be sorted and draws the given items with a
 * renderer built from the vocabulary library.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocLibrary;

import java.util.List;

public class OnSaleList extends ItemListScreen<ListItem<?>> {

    public OnSaleList(List<ListItem<?>> items, VocLibrary vocLibrary, DataInventory inventory, ShopHandler shopHandler) {
        super("On Sale:", inventory, shopHandler, items, new VocLibraryRenderer<>(vocLibrary));
        setSortable(false);
    }


}
