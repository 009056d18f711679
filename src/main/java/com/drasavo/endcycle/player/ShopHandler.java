/*
 * Shop operations: stocking loot, buying an amount of a listed item, and asking how much of an
 * item remains.
 */
package com.drasavo.endcycle.player;

import com.drasavo.endcycle.Loot;
import com.drasavo.endcycle.ListItem;

public interface ShopHandler {
    void add(Loot loot);

    boolean buy(ListItem<?> item, int amount);

    int getAmountLeft(ListItem<?> item);
}
