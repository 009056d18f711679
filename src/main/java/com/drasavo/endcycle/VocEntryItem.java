/*
 * Counts one VocEntry's owned copies against the copies already in an inventory. The available
 * count is the difference. refresh also counts how many copies of other entries with the same id
 * the inventory holds, capped at the shortfall. The price depends only on the entry's level.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.player.VocInventory;

public class VocEntryItem implements MissingItem {

    public final VocEntry entry;
    public int owned;
    public int inInventory;
    public int sameIdCount;

    public VocEntryItem(VocEntry entry) {
        this.entry = entry;
    }

    public void addOwned(int add) {
        owned += add;
    }

    @Override
    public int getAvailableCount() {
        return owned - inInventory;
    }

    public int getSameIdCount() {
        return sameIdCount;
    }

    public VocEntry getEntry() {
        return entry;
    }

    @Override
    public String getName() {
        return entry.getFullName();
    }

    public void refresh(CollectiveList<VocEntry> inventory) {
        // Example: 3 owned and 1 in the inventory, with two other same-id entries held 1 and 4
        // times. After the first, 1 + 1 = 2 is below 3. After the second, 1 + 5 = 6, so the loop
        // stops and the count is capped to 3 - 1 = 2.
        inInventory = inventory.amountOf(entry);
        sameIdCount = 0;
        // When the inventory already holds at least the owned number, no other entries are checked
        // and sameIdCount stays 0.
        if (inInventory < owned) {
            for (VocEntry unique : inventory.getUniques()) {
                if (!unique.equals(entry) && unique.getId().equals(entry.getId())) {
                    int count = inventory.amountOf(unique);
                    sameIdCount += count;
                    if (inInventory + sameIdCount >= owned) {
                        break;
                    }
                }
            }
            sameIdCount = Math.min(owned - inInventory, sameIdCount);
        }
    }

    @Override
    public int getPrice() {
        // The price rises 100 per level from a base of 200, so level 3 costs 500.
        return 200 + entry.getLevel() * 100;
    }

    @Override
    public void addTo(VocInventory inventory) {
        inventory.add(entry, getAvailableCount());
    }
}
