package com.drasavo.endcycle;

/// Compact helper methods for simple array and search operations.
public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /// Compares objects with null safety.
    ///
    /// @param a first object or `null`
    /// @param b second object or `null`
    /// @return `true` when references are equal, or both values are non-null and equal via {@code equals(Object)}
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /// Calculates an optimal table capacity for a desired minimum number of entries.
    ///
    /// @param minEntries minimum number of entries to support
    /// @return an optimal table capacity (capped by internal limits)
    public static int idealSize(int minEntries) {
        // Example: idealSize(5) gives tableSize(20) = 20, since 2^5-12 = 20, and 20/4 = 5.
        return tableSize(4 * minEntries) / 4;
    }

    /**
     * Searches the first length entries, which must be sorted ascending. A miss returns
     * ~insertionPoint, which is always negative.
     */
    public static int binarySearchInts(int[] array, int length, int value) {
        int low = 0;
        int high = length - 1;

        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }

                high = mid - 1;
            }
        }

        return ~low;
    }

    /**
     * Returns the smallest 2^pow - 12 with pow in 4..31 that is at least minCapacity, for example
     * 100 gives 116. If none fits, it returns minCapacity.
     */
    public static int tableSize(int minCapacity) {
        for (int pow = 4; pow < 32; pow++) {
            int size = (1 << pow) - 12;
            if (minCapacity <= size) {
                return size;
            }
        }

        return minCapacity;
    }
}
