package com.drasavo.endcycle;

import com.drasavo.endcycle.player.ShopHandler;

public abstract class ListItem<T> {

    public final T item;
    public final int limit;
    public final ShopHandler shop;

    /**
     * The sale: the amount taken off the price.
     */
    public int quantity;

    public ListItem(ShopHandler shop, T item, int limit) {
        this.shop = shop;
        this.item = item;
        this.limit = limit;
    }

    public abstract String getDescription();

    public abstract String getFullName();

    public boolean isLocked() {
        return false;
    }

    /**
     * How many the player owns, or -1 where not counted.
     */
    public abstract int getAmount();

    public abstract void add(int amount);

    /**
     * @return the remaining amount of this item which can be purchased by the player.
     */
    public int getAmountLeft() {
        // The remaining amount comes from the shop, not from limit.
        return shop.getAmountLeft(this);
    }

    public void setSale(int quantity) {
        this.quantity = quantity;
    }

    public T getItem() {
        return item;
    }

    public int getPrice() {
        return limit;
    }

    public int getDiscount() {
        return quantity;
    }

    /**
     * Purchases only when enough is left. With 3 left, buying 3 succeeds, while buying 4 returns
     * false and deducts nothing.
     */
    public boolean purchase(int quantity) {
        if (getAmountLeft() >= quantity) {
            add(quantity);
            return true;
        }
        return false;
    }
}
