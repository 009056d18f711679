/*
 * Builds the battle HUD from one BattleEntry: a three-by-three grid of FadedText children plus one
 * more at (3, 0), then four HudSlot children that take this group's bounds.
 */
package com.drasavo.endcycle;

public class BattleMenu extends ActorGroup {
    public BattleMenu(BattleEntry b) {
        super(b, new HudLayout(b));

        for(int i = 0; i < 3; i++) {
            for(int j = 0; j < 3; j++) {
                this.addChild(new FadedText(b, i, j));
            }
        }

        this.addChild(new FadedText(b, 3, 0));

        for(int i = 0; i < 4; i++) {
            this.addChild(new HudSlot(this.getBounds(), b, i));
        }
    }

    @Override
    public boolean isShown() {
        if (ScreenUtils.isMobile()) {
            // On mobile the menu shows when the last input was not a touch, or in landscape with
            // the mobile battle UI setting off; on other platforms it always shows.
            return (!ScreenUtils.isPortrait() && !GameSettings.getInstance().isMobileBattleUI()) || !InputManager.isLastInputWasTouch();
        } else {
            return true;
        }
    }
}
