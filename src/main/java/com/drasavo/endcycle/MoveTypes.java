/*
 * Two-entry table of ByteBacked values, each stored from ByteBacked.toBytes of a string.
 */
package com.drasavo.endcycle;

public final class MoveTypes {
	public static final ByteBacked[] moveTypes = new ByteBacked[]{
			new StoredByteBacked(ByteBacked.toBytes("")),
			new StoredByteBacked(ByteBacked.toBytes(""))
	};
}
