/*
 * Checks CollectiveList, which keeps one entry per distinct item with a copy count capped by the
 * limit passed to its constructor. Indexes and getUniques run over the distinct items in insertion
 * order.
 */
package com.drasavo.endcycle.engine.collections;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class CollectiveListTest {

	@Test
	public void countsCopiesUpToTheLimit() {
		CollectiveList<String> list = new CollectiveList<>(3);
		// Five copies against a limit of 3 keep only 3, so the later add of a fails.
		list.add("a", 5);
		list.add("b");
		list.add("a");

		assertEquals(3, list.amountOf("a"));
		assertFalse(list.add("a"));
		assertEquals(Arrays.asList("a", "b"), list.getUniques());
		assertEquals(0, list.amountOf("c"));
	}

	@Test
	public void removingTheLastCopyDropsTheItem() {
		CollectiveList<String> list = new CollectiveList<>(99);
		list.add("a", 2);
		list.add("b");

		assertTrue(list.remove("a"));
		// Indexes count distinct items: a still has one copy, so b sits at 1, and remove(0) takes
		// that last copy of a.
		assertEquals(1, list.indexOf("b"));
		assertEquals("a", list.remove(0));
		assertFalse(list.contains("a"));
		assertFalse(list.remove("a"));
		assertEquals(Arrays.asList("b"), list.getUniques());
	}
}
