/*
 * Paints a string as wrapped text. It chooses a font with select, between the label's font and the
 * whited font, and returns early if the font lookup gives null. It applies String.format when
 * arguments are present, wraps the text to the label width divided by its horizontal scale, and
 * draws it through a shared SegmentPainter. The select overloads hand off to SelectorDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * Painter that draws strings as wrapped text.
 */
public class TextPainter implements Selector<String> {
    public final WrappedText wrapped = new WrappedText();
    public final SegmentPainter segments = new SegmentPainter();

    @Override
    public void paint(String text, LabelBuilder builder) {
        // Negative label widths are clamped to 0.
        float width = Math.max(builder.getWidth(), 0);
        String value = text;
        Fonts index = select(builder.getFont(), Fonts.FONT_WHITED);
        AtlasFont font = FontGlyphSources.get(index);
        if (font == null) return;
        // Apply formatting
        Object[] args = builder.getArgs();
        if (args != null && args.length > 0) value = String.format(value, args);
        // Wraps in unscaled units, so width 200 at scale 2 wraps at 100. The same WrappedText
        // instance is refilled on each paint.
        WrappedText wrapped = WrappedText.fillWithStyle(this.wrapped, font, value, width / builder.getScaleX());
        builder.drawWith(wrapped, segments);
    }

    @Override
    public double select(double first, double second) {
        return SelectorDefaults.select(this, first, second);
    }

    @Override
    public int select(int first, int second) {
        return SelectorDefaults.select(this, first, second);
    }

    @Override
    public <K> K select(K first, K second) {
        return SelectorDefaults.select(this, first, second);
    }
}
