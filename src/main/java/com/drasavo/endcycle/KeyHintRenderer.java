/*
 * Draws an input key icon with an optional text label beside it. Every overload forwards to the
 * seven-argument form, filling in a null controller, a null label or full alpha; the slot form
 * turns a slot number into an X position measured from the left or right edge.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

public class KeyHintRenderer {

    public static float getSlotSize() {
        return 8;
    }

    public static float getSlotX(int slot) {
        // Slots step 11 units from an 8-unit margin: slot 2 lands at 30 on the left side, or at
        // width minus 30 otherwise.
        return ScreenUtils.isLeftSide() ? 8 + 11 * slot : ScreenUtils.getWidth() - 8 - 11 * slot;
    }

    public static void drawKeyHint(DrawBatch batch, KeyCode keyCode, float textX, float y) {
        drawKeyHint(batch, null, keyCode, null, textX, y);
    }

    public static void drawKeyHint(DrawBatch batch, Controller controller, KeyCode keyCode, float textX, float y) {
        drawKeyHint(batch, controller, keyCode, null, textX, y);
    }

    public static void drawKeyHint(DrawBatch batch, Controller controller, KeyCode keyCode, float textX, float y, float alpha) {
        drawKeyHint(batch, controller, keyCode, null, textX, y, alpha);
    }

    public static void drawKeyHint(DrawBatch batch, KeyCode keyCode, LocalizedMessage text, float textX, float y) {
        drawKeyHint(batch, null, keyCode, text, textX, y);
    }

    public static void drawKeyHint(DrawBatch batch, KeyCode keyCode, LocalizedMessage text, int slot) {
        float slotX = getSlotX(slot);
        float slotSize = getSlotSize();
        // Passes the slot X as textX and the slot size as y.
        drawKeyHint(batch, null, keyCode, text, slotX, slotSize);
    }

    public static void drawKeyHint(DrawBatch batch, Controller controller, KeyCode keyCode, LocalizedMessage text, float textX, float y) {
        drawKeyHint(batch, controller, keyCode, text, textX, y, 1f);
    }

    public static void drawKeyHint(DrawBatch batch, Controller controller, KeyCode keyCode, LocalizedMessage text, float textX, float y, float alpha) {
        // Fully transparent hints are skipped before the icon lookup.
        if (alpha <= 0) {
            return;
        }
        Drawable icon = KeyIcons.getIcon(controller, keyCode);
        if (icon == null) {
            // With no icon for this key and controller, the label is skipped too.
            return;
        }
        // The icon is fitted to 14 by 10 and the label starts 8 units right of the icon's X, on
        // the same y.
        icon.setScaleFromSize(14, 10, true);
        icon.setTint(1, 1, 1, alpha);
        icon.draw(batch, textX, y, (byte) 0, 0);

        if (text != null) {
            FontDraw.lookup(batch).x(textX + 8).y(y).color(-1).align((byte) 0).alpha(alpha).font(Fonts.FONT_TINY_WHITED).text(text);
        }
    }
}
