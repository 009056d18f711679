/*
 * Draws as a plain label without background, then adds a small highlighted banner at the label's
 * horizontal centre and bottom edge while the flag is set.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * Label of a record value that flashes "NEW RECORD!" under its text while the record was just
 * beaten.
 */
public class NewRecordLabel extends Spacer {
    public boolean newRecord;

    public NewRecordLabel() {
        setBackground(null);
    }

    public void setTextAndRecord(String text, boolean newRecord) {
        // Setting both in one call keeps the flag paired with the text it marks.
        setText(text);
        this.newRecord = newRecord;
    }

    public NewRecordLabel setAlignment(int align) {
        setHorizontalAlign(align);
        return this;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
        // Shown for half of each flash cycle.
        if (newRecord && Interpolations.triangleEase(2) > .5f) {
            FontDraw.lookup(batch).setPosition(computeX() + offsetX + getWidth() * 0.5f, computeY() + offsetY)
                    .setRange(0, 1).setFont(Fonts.FONT_TINY_WHITED).setTint(Colors.HIGHLIGHT).draw("NEW RECORD!");
        }
    }
}
