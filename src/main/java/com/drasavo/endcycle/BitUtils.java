/*
 * Bit helpers built on unsigned shifts, so negative inputs finish after 32 steps.
 */
package com.drasavo.endcycle;

public class BitUtils {

    public static int bitCount(int x) {
        int count = 0;
        while (x != 0) {
            count += x & 1;
            x >>>= 1;
        }
        return count;
    }

    public static int bitLength(int x) {
        int bits = 0;
        while (x != 0) {
            bits++;
            x >>>= 1;
        }
        return bits;
    }

    /**
     * 8 gives 3 and 5 gives 2. The signed test makes any x of 1 or less, negatives included, give
     * 0.
     */
    public static int floorLog2(int x) {
        int bits = 0;
        while (x > 1) {
            bits++;
            x >>>= 1;
        }
        return bits;
    }
}
