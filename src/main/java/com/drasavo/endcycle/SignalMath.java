/*
 * Multiplies groups of entries in ft by gains computed from a product over the coefficients in
 * rea, evaluated at the cosine of each band position. rea is overwritten in place with the cosines
 * of its values, so the caller's array changes. bp gives each slot its position b, and consecutive
 * slots with equal bp values share one computed gain.
 */
package com.drasavo.endcycle;

public class SignalMath {
    public static final float M_PI = 3.14159265f;

    public static void applyGains(float[] ft, int[] bp, int bands, int n, float[] rea, int order, float amp, float ss) {
        // Maps a position b to the angle b * pi / n.
        float mul = M_PI / n;
        for (int i = 0; i < order; i++) {
            rea[i] = LookupTables.cos(rea[i]);
        }
        // Coefficients are taken in pairs, with even indices feeding v and odd ones feeding w; an
        // odd order leaves the last coefficient for the branch below.
        int evenOrder = 2 * (order / 2);
        for (int i = 0; i < bands; i++) {
            int b = bp[i];
            float rev = LookupTables.cos(b * mul);
            // accumulate products over the even and odd coefficients
            float v = 0.70710678118654752440f, w = v;
            for (int i0 = 0; i0 < evenOrder; i0 += 2) {
                v *= rea[i0] - rev;
                w *= rea[i0 + 1] - rev;
            }
            // With an odd order the last coefficient joins v and rev is squared, so the w term
            // uses 1 - rev squared; with an even order v gains a factor of 1 + rev and w keeps 1 -
            // rev.
            if ((order & 1) != 0) {
                v *= (rea[order - 1] - rev);
                v *= v;
                rev *= rev;
            } else {
                v *= (rev + 1) * v;
            }
            v += w * ((1 - rev) * w);
            //FLOAT AS INT
            int _av = Float.floatToIntBits(v);
            // split v into a mantissa in [0.5, 1) and a binary exponent k
            int _avalue = _av & 0x7fffffff;
            int k;
            if (_avalue < 0x7f800000 && _avalue != 0) {
                if (_avalue < 0x00800000) {
                    double _doudoubleValue = v;
                    // Subnormal values are scaled by 2^25 into the normal range, and 25 is then
                    // taken off the exponent to compensate.
                    _av = Float.floatToIntBits((float) (_doudoubleValue * 3.3554432E7));
                    _avalue = (_av & 0x7fffffff);
                    k = (_avalue >>> 23) - 126 - 25;
                } else {
                    k = (_avalue >>> 23) - 126;
                }
                v = Float.intBitsToFloat((_av & 0x807fffff) | 0x3f000000);
            } else {
                // Zero, infinity and NaN keep v as it is, with exponent 0.
                k = 0;
            }
            k = k + order;
            float p = LookupTables.invSqrt(v);
            float q = p * amp * LookupTables.invSq2Exp(k) - ss;
            p = LookupTables.fromDb(q);
            // The loop covers every slot sharing this bp value, and the decrement cancels the
            // outer loop's increment so the next group starts at the first differing value.
            do {
                ft[i++] *= p;
            }
            while (i < bands && bp[i] == b);
            i--;
        }
    }

}
