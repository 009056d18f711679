package com.drasavo.endcycle;

/**
 * Utilities for arrays.
 */
public final class ArrayUtil {
    /**
     * Returns {@code true} if <code>element</code> can be found in the <code>array</code>.
     * @param array     Array instance to iterate, may be {@code null}.
     * @param element   Element to look for. Each element is compared using {@link ObjectUtils#equal}.
     * @param <T>       Type of the array and element to give.
     * @return          {@code true} if the <code>element</code> can be found.
     */
    public static <T> boolean contains(T[] array, T element) {
        // A null array counts as empty, so the result is false.
        int arrayLength = array != null ? array.length : 0;
        int index = -1;
        // The loop stops at the first matching element.
        for (int i = 0; i < arrayLength; i++) {
            if (ObjectUtils.equal(array[i], element)) {
                index = i;
                break;
            }
        }
        return index >= 0;
    }
}
