/*
 * Builds the shop's item lists from ShopData once, wrapping each pack, voc and style entry in its
 * shop-item type, and records when the sale ends in epoch seconds. Each item goes into its typed
 * list and into the combined entries list; getters hand back these same lists.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.shops.data.ShopData;
import com.drasavo.endcycle.features.shops.data.ShopDataEntry;
import com.drasavo.endcycle.features.shops.data.ShopDataPack;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocInventory;

import java.util.ArrayList;
import java.util.List;

public class ShopState {

    public List<VocShopItem> vocs = new ArrayList<>();
    public List<VocStyleShopItem> styles = new ArrayList<>();
    public List<StarterPack> packs = new ArrayList<>();
    /**
     * Holds packs, then vocs, then styles, in construction order.
     */
    public List<ListItem<?>> entries = new ArrayList<>();

    /**
     * Epoch seconds, or 0 when the data's sale time was -1.
     */
    public double saleEnd;

    public ShopState(ShopHandler shopHandler, VocInventory inventory, ShopData shopData) {
        // With -1 the time left is already negative; otherwise 3600 seconds added to a current
        // time of 1000 gives 4600.
        this.saleEnd = shopData.getSaleTime() == -1 ? 0 : (System.currentTimeMillis() * 0.001) + shopData.getSaleTime();

        for (ShopDataPack dataPack : shopData.getPacks()) {
            StarterPack entry = new StarterPack(shopHandler, inventory, dataPack);
            packs.add(entry);
            entries.add(entry);
        }

        for (ShopDataEntry shopEntry : shopData.getVocs()) {
            VocShopItem entry = new VocShopItem(shopHandler, inventory, shopEntry);
            vocs.add(entry);
            entries.add(entry);
        }

        for (ShopDataEntry shopEntry : shopData.getStyles()) {
            VocStyleShopItem entry = new VocStyleShopItem(shopHandler, inventory, shopEntry);
            styles.add(entry);
            entries.add(entry);
        }
    }

    public List<VocStyleShopItem> getStyles() {
        return styles;
    }

    public List<ListItem<?>> getEntries() {
        return entries;
    }

    public List<StarterPack> getPacks() {
        return packs;
    }

    public double getSaleEnd() {
        return saleEnd;
    }

    /**
     * Seconds until the sale ends (negative once it has).
     */
    public double getTimeLeft() {
        return saleEnd - System.currentTimeMillis() * 0.001;
    }

    public List<VocShopItem> getVocs() {
        return vocs;
    }
}
