/*
 * Draws a tinted box with the pause icon centred in it, placed through the Widget anchors and
 * offsets set in the constructor, and opens the battle's pause menu when a touch is released
 * inside that box.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;

public class ExitTip extends Widget {

    public final AnimatedDrawable background = Colors.BOX_FILL;
    public final AnimatedDrawable icon = Drawables.Button_Pause.getImage();
    public final BattleScreen battle;

    public ExitTip(BattleScreen b) {
        super(2, -2, 18, 18, true);
        setAnchorX(1); setOffsetX(1);
        setAnchorY(1); setOffsetY(1);
        battle = b;
    }

    @Override
    public boolean handleTouch(TouchEvent event) {
        // Only a touch-up inside the drawn box counts, and false is returned in every case, even
        // after the menu opens.
        if (event.isTouchUp() && event.isWithin(getDrawX(), getDrawY(), getOffsetWidth(), getOffsetHeight())) {
            battle.openPauseMenu();
        }
        return false;
    }

    @Override
    public boolean isFocusable() {
        // Focusable while the battle is stopped, or while pausing is not allowed and the battle is
        // in any state other than 0.
        return battle.isStopped() || (!battle.canPause() && !battle.isState(0));
    }

    @Override
    public void draw(DrawBatch batch, float parentAbsoluteX, float parentAbsoluteY) {

        // Position comes from getDrawX and getDrawY, not from the parent coordinates passed in,
        // and the icon sits one unit below the box centre on y.
        float width = getOffsetWidth();
        float height = getOffsetHeight();
        float absoluteX = getDrawX();
        float absoluteY = getDrawY();

        batch.setColor(Colors.BUTTON_TINT);
        background.drawBox(batch, absoluteX, absoluteY, width, height);

        FontDraw.lookup(batch).at(absoluteX + width * 0.5f, absoluteY + 1 + height * 0.5f).align(0).draw(icon);
    }
}
