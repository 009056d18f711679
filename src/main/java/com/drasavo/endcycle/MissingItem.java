/*
 * The getters give name, count and unit price; how addTo fills the given VocInventory is up to
 * each implementation.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.player.VocInventory;

/**
 * Something a recipe needs that the inventory lacks (VOCs or styles), with the count missing and
 * the price of each, bought into the inventory by addTo.
 */
public interface MissingItem {
    String getName();

    int getAvailableCount();

    int getPrice();

    void addTo(VocInventory inventory);
}
