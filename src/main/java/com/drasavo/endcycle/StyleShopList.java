/*
 * Builds the styles list by passing a fixed title, the player's inventory and shop handler, the
 * offered styles and a VOC library renderer to the generic item list screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.ShopHandler;

import java.util.List;

/**
 * The shop's "Styles" tab: the VOC styles on offer with their prices.
 */
public class StyleShopList extends ItemListScreen<VocStyleShopItem> {

    public StyleShopList(List<VocStyleShopItem> styles, DataInventory inventory, ShopHandler shopHandler) {
        super("Styles:", inventory, shopHandler, styles, new VocLibraryRenderer<VocStyleShopItem>(null));
    }
}
