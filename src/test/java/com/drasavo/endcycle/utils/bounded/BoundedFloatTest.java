/*
 * Pins BoundedFloat's rules: increase answers true on the step that reaches the maximum and false
 * once the value is already there, setVal and setMax keep the value inside its limits while
 * setValDirect does not, and copy gives an object equal to its source yet unequal to one built
 * with the extra true argument.
 */
package com.drasavo.endcycle.utils.bounded;

import org.junit.Test;

import static org.junit.Assert.*;

public class BoundedFloatTest {

	@Test
	public void increaseReportsTheStepThatReachesMaxThenStops() {
		BoundedFloat timer = new BoundedFloat(0, 1, 2);

		assertTrue(timer.increase(0.3f));
		assertEquals(0.6f, timer.getVal(), 1e-6);
		// From 0.6 another step overshoots 1, so the value is held at the maximum of 1 and this
		// step still answers true.
		assertTrue(timer.increase(0.3f));
		assertTrue(timer.atMax());
		assertEquals(1f, timer.getVal(), 0);
		assertFalse(timer.increase(0.3f));

		assertTrue(timer.move(false, 0.25f));
		assertEquals(0.5f, timer.getPercentage(), 1e-6);
		assertFalse(timer.atLimit());
		timer.toMin();
		assertFalse(timer.decrease(1));
		assertTrue(timer.atLimit());
	}

	@Test
	public void limitsClampTheValue() {
		BoundedFloat gauge = new BoundedFloat(4);
		gauge.setVal(9);
		assertEquals(4f, gauge.getVal(), 0);
		gauge.setMax(2.5f);
		assertEquals(2.5f, gauge.getVal(), 0);
		gauge.setMin(3);
		assertTrue(gauge.atMin());
		gauge.setValDirect(-1);
		assertEquals(-1f, gauge.getVal(), 0);

		BoundedFloat copy = new BoundedFloat(0, 1, 3).copy();
		assertEquals(new BoundedFloat(0, 1, 3), copy);
		assertNotEquals(new BoundedFloat(0, 1, 3, true), copy);
	}
}
