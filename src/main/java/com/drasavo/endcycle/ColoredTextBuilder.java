/*
 * Lays out multi-line text into a reusable WrappedText, one glyph layout per line. A line that
 * starts with one or more tabs followed by a marker character from colorByMarker also gets a
 * coloured span. The span's width and height hold the start and end character offsets of that
 * line, measured across all lines.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

import java.util.HashMap;
import java.util.Map;

public class ColoredTextBuilder
{
    public static final Map<Character, Color> colorByMarker = new HashMap<Character, Color>();
    static
    {
        colorByMarker.put('=', Color.ORANGE);
        colorByMarker.put('+', Color.GREEN);
        colorByMarker.put('*', Color.GOLD);
        colorByMarker.put('>', Color.LIGHT_GRAY);
        colorByMarker.put('-', Color.RED);
        colorByMarker.put('!', Color.SKY);
    }

    public static WrappedText buildColoredText(WrappedText reusableText, String input) {
        AtlasFont font = FontGlyphSources.get(ScreenMetrics.isCompact()? Fonts.FONT_WHITED : Fonts.FONT_TINY_WHITED);
        String[] lines = input.split("\n");
        // Both lists are cleared so that reused text holds only the spans and lines from this
        // input.
        reusableText.getSpans().clear();
        reusableText.getLines().clear();
        // This running offset leaves out the newlines that split removed. For example, the lines
        // "ab" and "\t+x" give a green span from 2 to 5.
        int chain = 0;
        for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
            String line = lines[lineIndex];
            if (line.length() > 0 && line.charAt(0) == '\t') {
                int tabCount = 1;
                // Counts the run of leading tabs, so the marker is the first character that is not
                // a tab. A line made only of tabs gets no span.
                for (int c = tabCount; c < line.length() && line.charAt(c) == '\t'; c++) tabCount++;
                if (tabCount < line.length()) {
                    Color color = colorByMarker.get(line.charAt(tabCount));
                    if (color != null) {
                        SpriteStyle spriteStyle = new SpriteStyle();
                        spriteStyle.setColor(color);
                        spriteStyle.setWidth(chain);
                        spriteStyle.setHeight(chain + line.length());
                        reusableText.getSpans().add(spriteStyle);
                    }
                }
            }
            chain += line.length();
            GlyphLayout metrics = GlyphLayout.layoutWithSource(font, line);
            reusableText.getLines().add(metrics);
        }
        reusableText.setStyle(font);
        reusableText.setLineCount(lines.length);
        reusableText.layoutLines();
        return reusableText;
    }
}
