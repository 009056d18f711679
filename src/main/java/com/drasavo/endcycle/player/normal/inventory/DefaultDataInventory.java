/*
 * Money balance that starts at 100.
 */
package com.drasavo.endcycle.player.normal.inventory;

import com.drasavo.endcycle.player.DataInventory;

public class DefaultDataInventory implements DataInventory {
    public int money;

    public DefaultDataInventory() {
        money = 100;
    }

    private boolean hasEnoughMoney(int money) {
        return this.money >= money;
    }

    @Override
    public boolean addMoney(int money) {
        // Zero or negative amounts return false and leave the balance unchanged.
        if (money > 0) {
            this.money += money;
            return true;
        }
        return false;
    }

    @Override
    public int getMoney() {
        return money;
    }

    @Override
    public boolean removeMoney(int money) {
        // Spending the whole balance is allowed: with 100 held, removing 100 leaves 0, while
        // removing 101 returns false.
        if (hasEnoughMoney(money)) {
            this.money -= money;
            return true;
        }
        return false;
    }
}
