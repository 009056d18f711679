/*
 * Static fallbacks for three kinds of value. None of them reads the selector argument.
 */
package com.drasavo.endcycle;

/**
 * The default select methods of {@link Selector}: the first value unless it is unset (NaN, -1 or
 * null), else the second.
 */
public final class SelectorDefaults {

    public static double select(Selector<?> selector, double first, double second) {
        // NaN never equals itself, so isNaN is used instead of ==. For example, first NaN and
        // second 2.5 gives 2.5.
        return Double.isNaN(first) ? second : first;
    }

    public static int select(Selector<?> selector, int first, int second) {
        // Only -1 counts as unset. Other negatives, such as -2, are returned as they are.
        return first == -1 ? second : first;
    }

    public static <K> K select(Selector<?> selector, K first, K second) {
        return first == null ? second : first;
    }
}
