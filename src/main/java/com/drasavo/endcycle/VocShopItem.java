/*
 * Shop entry for a voc, found in `VocRegistry` by the data entry's id, with its price and sale
 * applied. Owned amount and purchases go through the given inventory. Description, name and lock
 * state come from the voc entry and `LockedContent`.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.shops.data.ShopDataEntry;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocInventory;

public class VocShopItem
        extends ListItem<VocEntry>
{
    public final VocInventory vocInventory;

    public VocShopItem(ShopHandler handler, VocInventory vocInventory, ShopDataEntry dataEntry)
    {
        super(handler, VocRegistry.getEntry(dataEntry.getId()), dataEntry.getPrice());
        setSale(dataEntry.getSale());
        this.vocInventory = vocInventory;
    }

    @Override
    public int getAmount()
    {
        // Counts the copies currently in the inventory, so the value reflects purchases
        // immediately.
        return vocInventory.getVocs().amountOf(getItem());
    }

    @Override
    public String getDescription()
    {
        return getItem().getDescription();
    }

    @Override
    public String getFullName()
    {
        return getItem().getFullName();
    }

    @Override
    public boolean isLocked()
    {
        return LockedContent.isVocLocked(getItem());
    }

    @Override
    public void add(int amount)
    {
        vocInventory.add(getItem(), amount);
    }
}
