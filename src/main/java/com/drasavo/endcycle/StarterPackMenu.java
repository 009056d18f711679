/*
 * An item list screen titled "Starter Packs:" showing the given packs with the player's inventory
 * and shop handler. Horizontal wrapping is off and cells are 100 by 17.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.ShopHandler;

import java.util.List;

public class StarterPackMenu extends ItemListScreen<StarterPack>
{

    public StarterPackMenu(List<StarterPack> aPacks, DataInventory aData, ShopHandler aShopHandler)
    {
        super("Starter Packs:", aData, aShopHandler, aPacks, new VocLibraryRenderer<StarterPack>(null));
        setWrapHorizontal(false);
        this.setCellWidth(100).setCellHeight(17);
    }
    
}
