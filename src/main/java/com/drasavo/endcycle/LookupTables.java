/*
 * Each function calls java.lang.Math in double precision and narrows the result to float; nothing
 * is tabulated.
 */
package com.drasavo.endcycle;

/**
 * Math functions of the Vorbis floor curve.
 */
public class LookupTables {
    public static float cos(float a) {
        return (float) Math.cos(a);
    }

    /** 1/sqrt(a). */
    public static float invSqrt(float a) {
        return (float) (1 / Math.sqrt(a));
    }

    /** 1/sqrt(2^k), that is 2^(-k/2). */
    public static float invSq2Exp(int k) {
        return (float) Math.pow(2, -0.5 * k);
    }

    /** Converts decibels to an amplitude: 10^(db/20). */
    public static float fromDb(float db) {
        // 0.11512925 is ln(10)/20, so 20 dB gives 10 and -20 dB gives 0.1.
        return (float) Math.exp(db * 0.11512925);
    }
}
