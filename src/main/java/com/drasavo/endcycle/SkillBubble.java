/*
 * setText builds the wrapped text and restarts the clock; advance moves the clock on, and draw
 * shifts the label left by getOffset before drawing.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

/**
 * One line of text shown in a fixed width; text wider than that scrolls to its end and back,
 * resting a moment at each end.
 */
public class SkillBubble {
    public static final float SPEED = 20f;
    public static final float PAUSE = 1f;

    public final float width;
    public WrappedText text;
    public float time;

    public SkillBubble(float width) {
        this.width = width;
    }

    public void setText(LocalizedMessage text, Fonts font) {
        this.text = WrappedText.create(font, text.format());
        time = 0;
    }

    public void advance(float delta) {
        time += delta;
    }

    /**
     * The distance the text is scrolled left now: 0 while it fits.
     */
    public float getOffset() {
        float overflow = text == null ? 0 : text.getWidth() - width;
        if (overflow <= 0) return 0;
        // One cycle is pause, scroll left, pause, scroll back. Example: width 100 and text 140
        // wide give overflow 40, travel 2 s and a 6 s cycle; at t = 2 the offset is 20, from 3 to
        // 4 it is 40, at t = 5 it is 20 again.
        float travel = overflow / SPEED;
        float t = time % (2 * (PAUSE + travel));
        if (t < PAUSE) return 0;
        if (t < PAUSE + travel) return (t - PAUSE) * SPEED;
        if (t < 2 * PAUSE + travel) return overflow;
        return overflow - (t - 2 * PAUSE - travel) * SPEED;
    }

    public void draw(LabelBuilder label) {
        if (text != null) {
            label.translateX(-getOffset()).draw(text);
        }
    }
}
