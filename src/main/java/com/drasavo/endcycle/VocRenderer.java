/*
 * Static drawing helpers for VOC cards and style cards, built from sprite drawables drawn through
 * FontDraw at fixed pixel offsets from a card origin. drawVoc and drawStyle lay out a container,
 * the icon, a gray level number, and either a role icon or a two-digit amount. The digit, amount,
 * role and badge helpers draw the individual pieces. Animated icons use ScreenMetrics.stateTime so
 * they stay in step across calls.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;

/**
 * Helper methods for drawing VOCs and VOC styles.
 */
public final class VocRenderer {

    public static final Color disabledColor = Color.GRAY;
    /**
     * Indexed by digit value 0 to 9; drawDigit reduces its input modulo 10 before indexing.
     */
    public static Drawables[] amountDigits = new Drawables[]{
            Drawables.voc_amount_0,
            Drawables.voc_amount_1,
            Drawables.voc_amount_2,
            Drawables.voc_amount_3,
            Drawables.voc_amount_4,
            Drawables.voc_amount_5,
            Drawables.voc_amount_6,
            Drawables.voc_amount_7,
            Drawables.voc_amount_8,
            Drawables.voc_amount_9
    };
    public static Drawables amountPlus = Drawables.voc_amount_p;
    public static Drawables amountX = Drawables.voc_amount_x;

    public static Drawables levelIcon = Drawables.voc_lv;

    public static Drawables vocContainer = Drawables.Voc_Container;
    public static Drawables newBadge = Drawables.voc_new;

    public static Drawables modificationIcon = Drawables.modification;

    public static void drawRole(DrawBatch batch, Role role, float x, float y) {
        batch.setColor(Color.WHITE);
        ElementColors.getRoleIcon(role).drawAt(batch, x, y, 1, 1, ScreenMetrics.stateTime);
    }

    /**
     * Draws a VOC onto the specified batch.
     */
    public static void drawVoc(DrawBatch batch, Voc voc, boolean newVoc, float x, float y, int amount) {
        FontDraw.lookup(batch).setPosition(x, y).draw(vocContainer);
        FontDraw.lookup(batch).setPosition(x + 1, y - 1).draw(voc);
        if (voc != null) {
            drawStyleIcon(batch, voc.getStyle(), x + 33, y + 3);
            FontDraw.lookup(batch).setPosition(x + 19, y + 2).setTint(disabledColor).draw(levelIcon);
            drawDigit(batch, disabledColor, voc.getLevel(), x + 25, y + 2, -1, -1);
        }
        // An amount of exactly -1 shows the VOC's role instead of a count; any other value goes to
        // drawAmount, which draws nothing when it is negative.
        if (amount == -1) {
            if (voc != null) {
                drawRole(batch, voc.getRole(), x + 18, y + 10);
            }
        } else {
            drawAmount(batch, amount, x + 30, y + 10, 1, -1);
        }
        if (newVoc) {
            drawNewBadge(batch, x + 32, y);
        }
    }

    /**
     * Draws the elements of the VOC.
     */
    public static void drawElements(DrawBatch batch, Voc voc, float x, float y) {
        VocElement shellElement = voc.getAttackShell().getElement();
        VocElement coreElement = voc.getElement();

        // When the shell and core elements match, one white icon is drawn; otherwise the shell
        // icon is drawn dark gray and the core icon is drawn in white at the same spot over it.
        batch.setColor((shellElement == coreElement) ? Color.WHITE : Color.DARK_GRAY);
        ElementColors.getElementIcon(shellElement).drawAt(batch, x, y, 1, 1, ScreenMetrics.stateTime);
        if (shellElement != coreElement) {
            batch.setColor(Color.WHITE);
            ElementColors.getElementIcon(coreElement).drawAt(batch, x, y, 1, 1, ScreenMetrics.stateTime);
        }
    }

    public static void drawAmount(DrawBatch batch, int amount, float x, float y, int index, int len) {
        if (amount >= 0) {
            FontDraw.lookup(batch).setPosition(x - 8, y).setRange(index, len).draw(amountX);
            // Only two digits appear: for 37 this draws x, 3 and 7, while for 123 it draws 12 % 10
            // = 2 and 3, so the hundreds digit is not shown.
            drawDigit(batch, Color.WHITE, amount / 10, x - 4, y, index, len);
            drawDigit(batch, Color.WHITE, amount, x, y, index, len);
        }
    }

    public static void drawDigit(DrawBatch batch, Color color, int digit, float x, float y, int index, int len) {
        LabelBuilder params = FontDraw.lookup(batch).setPosition(x, y).setRange(index, len).setTint(color);
        // -1 draws the plus sign instead of a digit
        if (digit == -1) {
            params
                    .draw(amountPlus);
        } else {
            params
                    .draw(amountDigits[digit % 10]);
        }
    }

    public static void drawStyle(DrawBatch batch, VocStyle style, float x, float y, int amount) {
        FontDraw.lookup(batch).setPosition(x, y).draw(vocContainer);
        if (style != null) {
            // This local shadows the static levelIcon only inside the if block; the call below
            // uses the static field again.
            AnimatedDrawable levelIcon = ElementColors.getLevelIcon(style.getLevel());
            if (levelIcon != null) {
                levelIcon.drawAt(batch, x + 1, y + -1, 1, 1, ScreenMetrics.stateTime);
            }
        }
        FontDraw.lookup(batch).setPosition(x + 1, y - 1).draw(modificationIcon);
        FontDraw.lookup(batch).setPosition(x + 25, y + 15).setIndexAndLength(1).setTint(Color.GRAY).draw(levelIcon);
        // A null style shows level 0.
        drawDigit(batch, disabledColor, style == null ? 0 : style.getLevel(), x + 29, y + 15, 1, 1);
        // Any negative amount draws the role slot with a null role, whereas drawVoc reserves the
        // role for exactly -1.
        if (amount < 0) {
            drawRole(batch, null, x + 33, y + 9);
        } else {
            drawAmount(batch, amount, x + 45, y + 10, 1, -1);
        }
        // Drawn last so the style icon sits on top of the container and the modification icon.
        drawStyleIcon(batch, style, x + 5, y + 3);
    }

    public static void drawStyleIcon(DrawBatch batch, VocStyle style, float x, float y) {
        if (style != null) {
            FontDraw.lookup(batch).setPosition(x, y).draw(style.getDrawable());
        }
    }

    public static void drawNewBadge(DrawBatch batch, float x, float y) {
        // Clamping at 0 means the badge is only ever lifted above y, never pushed below it.
        float offset = Math.max(Interpolations.triangleLerp(-16f, 2.0f, 2.0f), 0);
        FontDraw.lookup(batch).setX(x).setY(y + offset).setTint(ColorScheme.current()).draw(newBadge);
    }

}
