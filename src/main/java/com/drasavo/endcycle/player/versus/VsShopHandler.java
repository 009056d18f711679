/*
 * Applies shop and reward results to the versus inventory: add routes each loot kind to its
 * destination, and buy charges money before recording the purchase.
 */
package com.drasavo.endcycle.player.versus;

import com.drasavo.endcycle.ListItem;
import com.drasavo.endcycle.Loot;
import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.features.loot.MoneyLoot;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.progress.AffinityLoot;

public class VsShopHandler implements ShopHandler {

    @Override
    public void add(Loot item) {
        VsInventory inventory = Globals.getInventory();
        // Checked in this order; loot matching none of these types changes nothing.
        if (item instanceof VocStyleEntry) {
            inventory.getMods().add((VocStyleEntry) item);
        }
        else if (item instanceof VocEntry) {
            inventory.add((VocEntry) item);
        }
        else if (item instanceof MoneyLoot) {
            inventory.addMoney(((MoneyLoot) item).getMoney());
        }
        else if (item instanceof AffinityLoot) {
            AffinityLoot a = (AffinityLoot) item;
            Globals.getProgress().increaseAffinity(a.getID(), a.getAmount());
        }
    }

    @Override
    public boolean buy(ListItem<?> entry, int amount) {
        // Discount is subtracted per unit before multiplying, e.g. price 500, discount 100, amount
        // 3 gives 1200; money is deducted only when the balance covers that total.
        int total = (entry.getPrice() - entry.getDiscount()) * amount;
        if (Globals.getInventory().removeMoney(total)) {
            if (entry.purchase(amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getAmountLeft(ListItem<?> entry) {
        // Remaining room under a fixed cap of 99 copies, e.g. 95 owned leaves 4.
        return 99 - entry.getAmount();
    }

}
