package com.drasavo.endcycle;

public class FftTwiddleTable {

  /**
   * Factors are tried in the order 4, 2, 3, 5, then 7, 9 and further odd numbers.
   */
  public static int[] radixFactors = {4, 2, 3, 5};
  public static float TWO_PI = (float) Math.PI * 2;

  public float[] twiddles;
  public int[] bitReversal;

  public void init(int n) {
    twiddles = new float[n*3];
    // The factor array has 32 entries; f[0] and f[1] are headers, which leaves room for up to 30
    // factors.
    bitReversal = new int[32];

    computeTwiddles(n, twiddles, bitReversal);
  }

  /*
   * Splits n into factors, trying 4, 2, 3 and 5 first and then further odd numbers.
   * f[0] receives n, f[1] the number of factors and f[2..] the factors themselves.
   * Then writes cosine/sine pairs for each factor stage into twiddles, starting at offset.
   */
  public static void computeFactors(int n, float[] twiddles, int offset, int[] f) {
    int nl = n;
    int state = 101;
    int fi = -1;
    int nf = 0;
    int ntry = 0;

    while (true) {
      switch (state) {
        // Case 101 picks the next trial factor; cases 104 and 107 deliberately fall through, so a
        // factor that divides is tried again on the remainder.
        case 101:
          fi++;
          if (fi < 4)
            ntry = radixFactors[fi];
          else
            ntry += 2;

        case 104:
          int nq = nl / ntry;
          int nr = nl - ntry * nq;
          if (nr != 0) {
            state = 101;
            continue;
          }

          nf++; /* next factor entry */
          // Factors are stored from f[2] onward. For example, n=8 yields 4 then 2, and the 2 is
          // moved to the front, giving {8, 2, 2, 4}.
          f[nf + 1] = ntry;
          nl = nq;

          /* special case code for factor "2" */
          if ((ntry == 2) && (nf != 1)) {
            for (int i = 1; i < nf; i++) {
              int ib = nf - i + 1;
              f[ib + 1] = f[ib];
            }
            f[2] = 2;
          }

        case 107:
          if (nl == 1)
            break;
          state = 104;
          continue;
      }

      break;
    }

    f[0] = n;
    f[1] = nf;

    float argh = ( TWO_PI ) / (n);
    int i = 0;

    int l1 = 1, l2 = 1;
    int ip;

    // The last factor is not processed here; it needs no twiddles.
    for (int k1 = 0; k1 < nf - 1; k1++) {
      ip = f[k1 + 2];
      l2 = l1 * ip;
      int ido = n / l2;
      int ipm = ip - 1;

      int ld = 0;
      for (int j = 0; j < ipm; j++) {
        ld += l1;
        int i1 = i;
        float argld = ld * argh;
        float step = 0;
        // Each stage writes ido/2−1 cosine/sine pairs per multiple of l1, and i then jumps a full
        // ido so each block keeps a fixed stride.
        for (int ii = 2; ii < ido; ii += 2) {
          step += 1;
          float arg = step * argld;

          twiddles[offset + i++] = (float) Math.cos( arg );
          twiddles[offset + i++] = (float) Math.sin( arg );
        }

        i = i1 + ido;
      }
      l1 = l2;
    }
  }

  /*
   * Factors n and fills the twiddle table; does nothing when n is 1.
   */
  public static void computeTwiddles(int n, float[] twiddles, int[] factors) {
    if (n == 1)
      return;

    // The twiddles are written starting at offset n in an array of 3n floats.
    computeFactors(n, twiddles, n, factors);
  }

}
