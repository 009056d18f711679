/*
 * A fixed 152 by 22 button box placed 13 units from the right edge of the screen and at y 3. On a
 * screen 480 wide, the box x is 480 - 13 - 152 = 315.
 */
package com.drasavo.endcycle;

public class HudLayout extends ButtonPanel {

	public HudLayout(BattleEntry entry) {
		super(entry);
	}

	@Override
	public float getBoxX() {
		return ScreenMetrics.getWidth() - 13 - getBoxWidth();
	}

	@Override
	public float getBoxY() {
		return 3;
	}

	@Override
	public float getBoxWidth() {
		return 152;
	}

	@Override
	public float getBoxHeight() {
		return 22;
	}
}
