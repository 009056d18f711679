package com.drasavo.endcycle;

public final class EqualsHelper {
	/**
	 * Performs no work on its argument, and null is accepted.
	 */
	public static void consume (EqualsPreparable s) {
	}
}
