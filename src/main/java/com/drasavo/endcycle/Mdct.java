/*
 * Sums directly in n times n/2 steps, taking every cosine from a table made once per size.
 */
package com.drasavo.endcycle;

/**
 * Inverse modified discrete cosine transform of a Vorbis block: n samples from n/2 spectral coefficients.
 */
public class Mdct {
	public int n;
	/** cos(pi * m / (2n)) for m below 4n, one full period. */
	public float[] cosTable;

	public Mdct(int n) {
		this.n = n;
		cosTable = new float[4 * n];
		for (int m = 0; m < cosTable.length; m++) {
			cosTable[m] = (float) Math.cos(Math.PI * m / (2 * n));
		}
	}

	/**
	 * out[i] = sum over k below n/2 of in[k] * cos(2 pi / n * (i + 1/2 + n/4) * (k + 1/2)), for i below n.
	 * in and out may be the same array.
	 */
	public void transform(float[] in, float[] out) {
		int half = n / 2;
		float[] x = new float[half];
		// Copied first because out may be in; otherwise early outputs would overwrite inputs still
		// needed by later sums.
		System.arraycopy(in, 0, x, 0, half);
		for (int i = 0; i < n; i++) {
			int a = 2 * i + 1 + half;
			float sum = 0;
			for (int k = 0; k < half; k++) {
				// The angle is pi * a * (2k + 1) / (2n), so the index wraps by the table's period;
				// n = 8, i = 0, k = 0 reads cosTable[5].
				sum += x[k] * cosTable[(a * (2 * k + 1)) % (4 * n)];
			}
			out[i] = sum;
		}
	}
}
