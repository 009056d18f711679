/*
 * Integer constants. TWO is set in a static block, so it is not a compile-time constant and is
 * read at run time.
 */
package com.drasavo.endcycle;

public final class Constants {
	public static final int ONE = 1;
	public static final int TWO;

	static {
		TWO = 2;
	}
}
