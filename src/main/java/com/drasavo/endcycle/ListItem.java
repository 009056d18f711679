package com.drasavo.endcycle;

import com.drasavo.endcycle.player.ShopHandler;

public abstract class ListItem<T> {

    public final T item;
    public final int limit;
    public final ShopHandler shop;

    /**
     * Not checked against limit or against the amount left here.
     */
    public int quantity;

    public ListItem(ShopHandler shop, T item, int limit) {
        this.shop = shop;
        this.item = item;
        this.limit = limit;
    }

    public abstract String getName3();

    public abstract String getDescription3();

    public boolean isDiscounted() {
        return false;
    }

    public abstract int getPrice2();

    public abstract void deduct(int amount);

    /**
     * @return the remaining amount of this item which can be purchased by the player.
     */
    public int getAmountLeft() {
        // The remaining amount comes from the shop, not from limit.
        return shop.getAmountLeft(this);
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public T getItem() {
        return item;
    }

    public int getLimit() {
        return limit;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Purchases only when enough is left. With 3 left, buying 3 succeeds, while buying 4 returns
     * false and deducts nothing.
     */
    public boolean tryPurchase(int quantity) {
        if (getAmountLeft() >= quantity) {
            deduct(quantity);
            return true;
        }
        return false;
    }
}
