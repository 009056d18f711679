/*
 * paint reads position, alignment, length and width budget from a LabelBuilder, using select to
 * fall back to defaults. It copies the builder's scale, tint and spacing into a reusable style and
 * passes the wrapped lines to drawSegments. drawSegments keeps one running character index across
 * all lines. It looks up the span covering each glyph and stops once accumulated span opacity
 * passes the budget. The style, defaultSegment and tint fields are scratch state overwritten on
 * every call.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.List;

//
// This class renders wrapped text glyph by glyph, colored by its spans
//
public class SegmentPainter implements Selector<WrappedText> {
    
    public final LabelBuilder style = new LabelBuilder();
    public final SpriteStyle defaultSegment = new SpriteStyle();
    public final Color tint = new Color();
    
    @Override
    public void paint (final WrappedText text, final LabelBuilder labelBuilder) {
        final int index    = select(labelBuilder.getIndex(), -1);
        final int length   = select(labelBuilder.getLength(), -1);
        final float x      = labelBuilder.getX();
        // length sets vertical alignment. -1 gives a factor of 0 and keeps y. 0 subtracts half the
        // text height, and 1 subtracts the full height, each scaled by scaleY.
        final float y      = labelBuilder.getY() - (((length + 1) * 0.5f) * text.getHeight() * labelBuilder.getScaleY());
        final double max   = select(labelBuilder.getMaxWidth(), ScreenMetrics.defaultMax);
        
        final List<SpriteStyle> styles = text.getSpans();
        final List<GlyphLayout> lines = text.getLines();
        
        style.reset(labelBuilder.getRegion()).setScaleXY(labelBuilder.getScaleX(), labelBuilder.getScaleY()).setTint(labelBuilder.getTint()).spacing(labelBuilder.spacing);
        
        drawSegments(x, y, index, max, styles, lines, text.getLineCount());
    }
    
    // ----------------------------------------------------------------------------------------------------------------------------
    
    public final void drawSegments (
        final float x, final float y,
        final int index, final double max,
        final List<SpriteStyle> styles, final List<GlyphLayout> lines, final int count
    ) {
        float currentSize = 0.0f;
        // The base tint is copied before the loop, because style's tint is overwritten for each
        // glyph. Spans without their own color fall back to this copy.
        final Color c = tint.set(style.getTint());
        
        // Iterate the lines
        for (int i = 0, charIndex = 0; i < count; i++) {
            GlyphLayout line = lines.get(i);
            List<CharacterGlyph> glyphs = line.getGlyphs();
            
            // Spacing counts only the gaps between glyphs. For example, 5 glyphs with total width
            // 40 and spacing 2 give 40 + 4*2 = 48.
            final float lineWidth = line.getTotalWidth() + Math.max(0, line.getGlyphCount() - 1) * style.spacing;
            // index sets horizontal alignment the way length sets vertical. -1 keeps lineX at x, 0
            // centers the scaled line on x, and 1 ends it at x.
            final float lineX = x - (((index + 1) * 0.5f) * lineWidth * style.getScaleX());
            
            for (int n = 0; n < line.getGlyphCount(); n++, charIndex++) {
                // charIndex keeps counting across lines and past null glyphs, so span ranges
                // address the whole text rather than one line.
                SpriteStyle segment = segmentAt(styles, charIndex);
            
                // The budget is measured in accumulated span opacity, not glyph count. With
                // opacity 1 and max 10, ten glyphs draw and the eleventh stops the loop.
                currentSize += segment.getOpacity();
                
                // Don't allow characters past the 'max'
                if (max < currentSize) {
                    // Returning ends the whole paint, not just the current line.
                    return;
                }
                
                // Draw the glyph in its span's color
                CharacterGlyph glyph = glyphs.get(n);
                if (glyph != null) {
                    TextureRegion region = glyph.getRegion();
                    
                    Color tint = segment.getColor();
                    style.setTint(tint == null ? c : tint).setX((lineX + (style.getScaleX() * (glyph.getOffsetX() + n * style.spacing)))).setY((y + (style.getScaleY() * glyph.getTop()))).draw(region);
                }
            }
        }
    }
    
    // ----------------------------------------------------------------------------------------------------------------------------
    
    public final SpriteStyle segmentAt (final List<SpriteStyle> styles, final int index) {
        if (styles != null) {
            for (int i = 0; i < styles.size(); i++) {
            
                SpriteStyle segment = styles.get(i);
                // getWidth and getHeight act as a half-open start and end range of character
                // indices. The first matching span wins. A null list or no match yields
                // defaultSegment.
                if (segment.getWidth() <= index && index < segment.getHeight()) {
                    return segment;
                }
            }
        }
        
        return defaultSegment;
    }
    
    // ----------------------------------------------------------------------------------------------------------------------------
    
    @Override public double  select (final double a, final double b) { return SelectorDefaults.select(this, a, b); }
    @Override public int     select (final int a, final int b) { return SelectorDefaults.select(this, a, b); }
    @Override public <K> K   select (final K a, final K b) { return SelectorDefaults.select(this, a, b); }
}
