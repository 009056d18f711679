/*
 * Checks ListItem's price, discount and purchase rules with a shop handler that reports three of
 * everything left and an item that only counts what is added to it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.player.ShopHandler;

import org.junit.Test;

import static org.junit.Assert.*;

public class ListItemTest {

	/** A shop with three left of everything, selling one item that counts what is added. */
	static class Item extends ListItem<String> {
		int added;

		Item() {
			super(new ShopHandler() {
				@Override public void add(Loot loot) {}
				@Override public boolean buy(ListItem<?> item, int amount) { return false; }
				// Every item has 3 left, so purchases are measured against 3.
				@Override public int getAmountLeft(ListItem<?> item) { return 3; }
			}, "Cannon", 500);
			// A sale of 100 is what getDiscount reports.
			setSale(100);
		}

		@Override public String getDescription() { return "A cannon"; }
		@Override public String getFullName() { return "Cannon"; }
		@Override public int getAmount() { return added; }
		@Override public void add(int amount) { added += amount; }
	}

	@Test
	public void purchaseAddsOnlyWhileEnoughIsLeft() {
		Item item = new Item();
		assertEquals(500, item.getPrice());
		assertEquals(100, item.getDiscount());

		// Asking for 4 with only 3 left is refused and adds nothing. Asking for exactly 3 succeeds
		// and adds 3.
		assertFalse(item.purchase(4));
		assertEquals(0, item.added);
		assertTrue(item.purchase(3));
		assertEquals(3, item.added);
	}
}
