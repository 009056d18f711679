/*
 * Overlay on a replay screen that owns an extra battle overlay panel and draws two key hints, for
 * saving a GIF and hiding the UI. The panel is added to the screen passed to init and removed from
 * the target again in dispose. Nothing is drawn while the target has its menu open.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

public class GameTipsScreen extends Overlay<ReplayScreen2> {

    public BattleOverlay tipsPanel;

    public GameTipsScreen(ReplayScreen2 parent) {
        super(parent);
        tipsPanel = new BattleOverlay(parent);
    }

    @Override
    public void dispose() {
        super.dispose();
        getTarget().removeObject(tipsPanel);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (!getTarget().isMenuOpen()) {
            // Draws at the origin regardless of the x and y passed in.
            super.draw(batch, 0, 0);

            float startY = ScreenUtils.getHeight();
            float moveYDir = -10;
            // Landscape stacks the hints downward from the top: height − 10, then height − 20.
            // Otherwise they stack upward from slot width − 30: slot width − 20, then slot width −
            // 10.
            if (!ScreenUtils.isLandscape()) {
                startY = GridPattern.getSlotWidth() - 30;
                moveYDir = 10;
            }

            KeyHintRenderer.drawKeyHint(batch, KeyCode.GIF, KeyMessages.Tips_SaveGif, 10, startY + moveYDir);
            KeyHintRenderer.drawKeyHint(batch, KeyCode.MENU_SPECIAL, KeyMessages.Tips_HideUI, 10, startY + moveYDir * 2);
        }
    }

    @Override
    public void init(BaseScreen parent) {
        super.init(parent);
        parent.addObject(tipsPanel);
    }

    @Override
    public byte getLayer() {
        // Draw layer 14 for this overlay.
        return 14;
    }
}
