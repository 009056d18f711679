/*
 * Builds a HUD group that is shown only on mobile platforms. It holds a 3 by 3 block of direction
 * buttons, one extra button at row 3 column 0, and four HUD slots placed within the group's
 * bounds.
 */
package com.drasavo.endcycle;

public class GridPattern extends ActorGroup {
	public static int getSlotWidth() {
		// 32 * 5 = 160.
		return 32 * 5;
	}
	
	public static int getSlotHeight() {
		return 24;
	}
	
	public GridPattern(BattleEntry e) {
		super(e, new HudLayout(e));
		
		int col = 0;
		for (int row = 0; row < 3; ++row) {
			for (col = 0; col < 3; ++col) {
				addChild(new DirectionButton(e, row, col));
			}
		}
		
		addChild(new DirectionButton(e, 3, 0));
		for (col = 0; col < 4; ++col) {
			addChild(new HudSlot(getBounds(), e, col));
		}
	}

	@Override
	public boolean isShown() {
		return ScreenUtils.isMobile();
	}

}
