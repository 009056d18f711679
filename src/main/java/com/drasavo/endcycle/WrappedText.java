/*
 * Lays out text as a list of GlyphLayout lines. fillWithStyle splits the string at newlines into
 * one layout per line and reuses layouts already in the list. It then either wraps the lines to a
 * width or only stacks them. Wrapping inserts lines through splitLine, which takes spare layouts
 * beyond lineCount before it creates new ones. layoutLines then shifts each line vertically so the
 * first line is on top and records the widest line. Only the first lineCount entries of the list
 * hold text.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.utils.java.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-line text layout; lines beyond lineCount are spare GlyphLayout objects kept for reuse.
 */
public class WrappedText {

    public AtlasFont style;
    public final List<GlyphLayout> lines = new ArrayList<>(3);
    public List<SpriteStyle> spans = new ArrayList<>(0);
    public float width;
    public int lineCount;

    public WrappedText() {

    }

    public void setStyle(AtlasFont style) {
        this.style = style;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public List<SpriteStyle> getSpans() {
        return spans;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Unlike layoutLines, this repositions the glyphs within each line and does not shift lines
     * vertically.
     */
    public void measureWidth() {
        width = 0;
        for (int i = 0; i < lineCount; i++) {
            GlyphLayout layout = lines.get(i);
            layout.positionGlyphs();
            width = Math.max(width, layout.getTotalWidth());
        }
    }

    public void layoutLines() {
        width = 0;
        for (int i = 0; i < lineCount; i++) {
            GlyphLayout layout = lines.get(i);
            width = Math.max(width, layout.getTotalWidth());
            layout.offsetAll((float) ((lineCount - i - 1) * (style.getHeight() + style.getLineOffset())));
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(lineCount);
        for (int i = 0; i < lineCount; i++) {
            builder.append(lines.get(i)).append('\n');
        }
        return builder.toString();
    }

    public GlyphLayout getLine(int index) {
        return lines.get(index);
    }

    public List<GlyphLayout> getLines() {
        return lines;
    }

    public void wrapToWidth(float width) {
        for (int line = 0; line < lineCount; line++) {
            GlyphLayout layout = lines.get(line);

            if (layout.getTotalWidth() > width) {
                // splitLine returns the index of the last line it inserted, and lineCount has
                // grown by then, so the loop continues after the new pieces instead of testing
                // them again.
                line = splitLine(line, layout, width);
            }
        }
        layoutLines();
    }

    /**
     * Wraps lines that are wider than the given width, splitting them near an
     * averaged width so the resulting lines are more even.
     *
     * @param width the maximum line width
     */
    public void wrapToLines(float width) {
        for (int line = 0; line < lineCount; line++) {
            GlyphLayout layout = lines.get(line);

            if (layout.getTotalWidth() > width) {
                // Example: a 250-wide line with a limit of 100 needs 3 lines with an average of
                // 83.3. The first cut is then tried at about 91.7, between the average and the
                // limit.
                int lines = MathUtils.ceil(layout.getTotalWidth() / width);
                float average = layout.getTotalWidth() / lines;
                float averageWidth = (average + width) / 2;
                line = splitLine(line, layout, averageWidth);
            }
        }
        layoutLines();
    }

    public WrappedText(AtlasFont style, List<SpriteStyle> spans, float width, int lineCount) {
        this.style = style;
        this.spans = spans;
        this.width = width;
        this.lineCount = lineCount;

    }

    /**
     * Walks the glyphs to the first one whose right edge passes width. The cut goes just after the
     * last split character seen, or one glyph before the overflow if none was seen. The remainder
     * becomes a new line right after currentLine, and scanning continues on that line, so one call
     * can add several lines. Returns the index of the last inserted line, or currentLine unchanged
     * if nothing overflowed.
     */
    public final int splitLine(int currentLine, GlyphLayout layout, float width) {
        int lastWhiteSpace = 0;
        boolean isSpace = false;
        for (int pos = 0; pos < layout.getGlyphCount(); pos++) {

            CharacterGlyph placed = (CharacterGlyph) layout.getGlyphs().get(pos);
            if ((placed.getOffsetX() + placed.getDrawWidth()) > width) {
                //fix split pos
                if (lastWhiteSpace == 0 && pos > 0) {
                    lastWhiteSpace = pos - 1;
                    isSpace = false;
                }

                // Reuse a spare line beyond the used ones if there is one
                GlyphLayout nextLine = lines.size() > lineCount ? lines.remove(lineCount) : new GlyphLayout();

                GlyphLayout split = layout.splitAt(lastWhiteSpace, nextLine);
                lines.add(++currentLine, split);

                lineCount++;
                // When the cut followed a space, that space is moved to the end of the first part,
                // so it does not count toward where the text starts.
                if (isSpace) {
                    lastWhiteSpace--;
                    layout.moveGlyphToEnd(lastWhiteSpace);
                }
                // Leading spaces of the new line are moved to its end, so the line starts with a
                // visible glyph.
                while (split.getGlyphCount() > 0 && ((CharacterGlyph) split.getGlyphs().get(0)).getCharacter() == ' ') {
                    split.moveGlyphToEnd(0);
                }
                lastWhiteSpace = 0;
                pos = 0;
                layout = split;
            }
            // The cut point is recorded after each split character, and isSpace tracks whether
            // that character was a space for the trailing-space handling.
            if (Objects.isSplitCharacter(placed.getCharacter())) {
                isSpace = placed.getCharacter() == ' ';
                lastWhiteSpace = pos + 1;
            }

        }
        return currentLine;
    }

    public float getHeight() {
        // Example: three lines of height 10 with an offset of 2 give 12 × 2 + 10 = 34, with no
        // offset below the last line.
        return (style.getHeight() + style.getLineOffset()) * (lineCount - 1) + style.getHeight();
    }

    public static WrappedText create(Fonts font, String text, float wrapWidth) {
        return fillWithStyle(new WrappedText(), FontGlyphSources.get(font), text, wrapWidth);
    }

    public static WrappedText create(Fonts font, String text) {
        return fillWithStyle(new WrappedText(), FontGlyphSources.get(font), text, 0);
    }

    public static WrappedText fill(WrappedText textToFill, Fonts font, String text) {
        return fillWithStyle(textToFill, FontGlyphSources.get(font), text, 0);
    }

    public static WrappedText fill(WrappedText textToFill, Fonts font, String text, float wrapWidth) {
        return fillWithStyle(textToFill, FontGlyphSources.get(font), text, wrapWidth);
    }

    /**
     * Returns null when the style is null; otherwise refills the given object, reusing its
     * GlyphLayout objects.
     */
    public static WrappedText fillWithStyle(WrappedText text, AtlasFont style, String textToFill, float wrapWidth) {
        if (style != null) {
            text.setStyle(style);
            List<GlyphLayout> layouts = text.getLines();
            int line = 0;
            int start = 0;
            // Each newline closes a line. "a\n\nb" gives three lines, including an empty middle
            // line, while "a\n" gives only one.
            for (int i = 0; i < textToFill.length(); i++) {
                char chr = textToFill.charAt(i);
                if (chr == '\n') {
                    fillLine(layouts, line, style, textToFill, start, i);
                    // The next range starts after the newline.
                    start = i + 1;
                    line++;
                }
            }

            // Text after the last newline becomes the final line. An empty string gives zero
            // lines.
            if (start < textToFill.length()) {
                fillLine(layouts, line, style, textToFill, start, textToFill.length());
                line++;
            }
            text.setLineCount(line);

            // A wrap width of 0 or less skips wrapping; the lines are only stacked and measured.
            if (wrapWidth > 0) {
                text.wrapToWidth(wrapWidth);
            } else {
                text.layoutLines();
            }


            return text;
        } else {
            return null;
        }
    }

    /**
     * Lines are filled in order from 0, so the list is at most one short. A new layout is added
     * only in that case; otherwise the existing layout at that index is refilled in place.
     */
    public static GlyphLayout fillLine(List<GlyphLayout> layouts, int line, AtlasFont style, String address, int start, int end) {
        if (layouts.size() <= line) {
            layouts.add(new GlyphLayout());
        }
        GlyphLayout layout = layouts.get(line);
        GlyphLayout.layoutRange(layout, style, address, start, end);
        return layout;
    }
}
