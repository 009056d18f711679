/*
 * A shop list entry for a VocStyle. The constructor resolves the style from the shop entry's id
 * and takes its price and sale. It then wraps the style in one VocStyleEntry, which getAmount and
 * add both pass to the inventory's mods, so the owned count and purchases refer to the same entry.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.shops.data.ShopDataEntry;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocInventory;

public class VocStyleShopItem extends ListItem<VocStyle> {
    public VocStyleEntry styleEntry;
    public final VocInventory inventory;

    public VocStyleShopItem(ShopHandler handler, VocInventory inventory, ShopDataEntry id) {
        super(handler, VocStyleRegistry.getStyle(id.getId()), id.getPrice());
        setSale(id.getSale());
        this.inventory = inventory;
        styleEntry = new VocStyleEntry(getItem());
    }

    @Override
    public int getAmount() {
        return inventory.getMods().amountOf(styleEntry);
    }

    @Override
    public String getDescription() {
        return getItem().getDescription().format();
    }

    @Override
    public String getFullName() {
        final VocStyle style = getItem();
        // Example: a level 3 style whose name formats to Ember gives "Lv3 Ember Style".
        return "Lv" + style.getLevel() + " " + style.getName().format() + " Style";
    }

    @Override
    public boolean isLocked() {
        return LockedContent.isVocStyleLocked(getItem());
    }

    @Override
    public void add(int cost) {
        inventory.getMods().add(styleEntry, cost);
    }
}
