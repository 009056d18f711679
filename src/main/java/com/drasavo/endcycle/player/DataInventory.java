/*
 * Money balance that can be read, added to or reduced, with each change reporting success.
 */
package com.drasavo.endcycle.player;

public interface DataInventory {
    boolean addMoney(int money);

    int getMoney();

    boolean removeMoney(int money);
}
