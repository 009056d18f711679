package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * Single-line text label: the text is pre-measured into a WrappedText cache, which sizing uses,
 * and is drawn with the chosen font and alignment.
 */
public class TextLabel2 extends Dialog2 {
    public String text;
    public WrappedText cache = new WrappedText();
    public Fonts font = Fonts.FONT_DIALOG;
    public int align = 0;

    public TextLabel2() {
    }

    public TextLabel2(String text) {
        setText(text);
    }

    public void setText(String text) {
        this.text = text;
        updateCache();
    }

    /**
     * Sets the size to the size of the cached text plus the given padding on each side.
     *
     * @param m horizontal padding for each side
     * @param n vertical padding for each side
     */
    public void setPaddedSize(float m, float n) {
        // Uses the cached text size, so it only reflects text set through setText or after
        // updateCache.
        setWidth(cache.getWidth() + m * 2);
        setHeight(cache.getHeight() + n * 2);
    }

    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Assigning font directly does not refresh the cache; call this afterwards.
     */
    public final void updateCache() {
        WrappedText.fill(cache, font, text);
    }

    @Override
    public void drawContent(DrawBatch batch, float x, float y, float w, float h) {
        // A null text draws nothing.
        if (text != null) {
            FontDraw.lookup(batch).position(x + 5 + (w-5) * (align + 1) * 0.5F, y + h * 0.5F).align(align, 0).font(font).width(w).draw(text);
        }
    }
}
