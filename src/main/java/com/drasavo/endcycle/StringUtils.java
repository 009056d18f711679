/*
 * Static string helpers. repeat appends the text count times to one builder, so repeat("ab", 3)
 * gives "ababab".
 */
package com.drasavo.endcycle;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * text written count times in a row; empty for a count of 0 or less.
     */
    public static String repeat(String text, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(text);
        }
        return builder.toString();
    }
}
