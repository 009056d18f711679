package com.drasavo.endcycle;

public final class MoveTypes {
	public static final ByteBacked[] moveTypes = new ByteBacked[]{
			new PrimaryByteBacked(ByteBacked.toBytes("")),
			new SecondaryByteBacked(ByteBacked.toBytes(""))
	};
}
