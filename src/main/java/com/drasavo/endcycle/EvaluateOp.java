/*
 * Decodes a floor curve in four steps, and each step casts the result of the one before it.
 * resolve reads a Setup from the bit stream. apply turns that Setup into a FloorState with a
 * precomputed map from each output bin to a Bark-scale index. combine reads one frame's amplitude
 * and codebook vectors into a float array. evaluate hands that array to SignalMath.applyGains, or
 * zeroes the output when combine returned null.
 */
package com.drasavo.endcycle;

public class EvaluateOp extends Visitor {

  @Override
  public void consume(Object i) {
  }

  public class FloorState {
    public Setup setup;

    public int order;
    public int barkMax;
    public int[] curve;
    public int halfBlockSize;

    public ProgressTimer lookup = new ProgressTimer();
  }

  public class Setup {
    public int order;
    public int rate;
    public int barkMapSize;

    public int amplitudeBits;
    public int amplitudeMax;
    public int bookCount;
    public int[] bookList = new int[16];
  }

  @Override
  public Object resolve(StreamInfo info, BitStream bits) {
    Setup p  = new Setup();

    // Field widths bound the values: 8 bits for order, 16 each for rate and Bark map size, 6 for
    // amplitude bits and 8 for amplitude max.
    p.order          = bits.readBits(8);
    p.rate        = (int) bits.readBits(16);
    p.barkMapSize = (int) bits.readBits(16);
    p.amplitudeBits = (int) bits.readBits(6);
    p.amplitudeMax  = (int) bits.readBits(8);

    // Four bits plus one gives 1 to 16 books, which fits the 16-entry bookList.
    p.bookCount = (int) bits.readBits(4) + 1;

    // A zero order, rate or map size makes the whole setup invalid, and null is returned instead
    // of a partial Setup.
    if ((p.order < 1) || (p.rate < 1) || (p.barkMapSize < 1) || (p.bookCount < 1))
      return null;

    for (int j = 0; j < p.bookCount; ++j) {
      p.bookList[j] = (int) bits.readBits(8);
      // Each listed book must index an existing codebook in the stream, or the setup is rejected.
      if ((p.bookList[j] < 0) || (p.bookList[j] >= info.bookCount))
        return null;
    }

    return p;
  }

  public static float toBark(float f) {
    // Maps a frequency f to the Bark scale; toBark(0) is 0, and the value rises with f for every
    // non-negative f.
    return (float)(13.1 * Math.atan(0.00074 * (f)) + 2.24 * Math.atan(1.85e-08 * (f * f)) + 0.0001 * (f));
  }

  @Override
  public Object apply(Context2 c, Insets vd, Object i) {
    StreamInfo info = c.info;
    Setup s = (Setup)i;

    FloorState fs = new FloorState();
    fs.order = (int)s.order;
    // vd.top selects the block size, and half of it is the number of output bins the curve and
    // evaluate cover.
    fs.halfBlockSize = (int)info.blockSizes[(int)vd.top] / 2;
    fs.barkMax = (int)s.barkMapSize;

    fs.setup = s;

    fs.lookup.scheduleDelay(fs.barkMax, (int)fs.order);

    /* lookup curve precomputation */
    float scale = fs.barkMax / toBark((float)s.rate / 2.0f);
    // scale is barkMax / toBark(rate / 2), so the top frequency lands on barkMax and bin 0 lands
    // on 0; Math.min clips any rounding above barkMax.
    fs.curve = new int[fs.halfBlockSize];
    for (int j = 0; j < fs.halfBlockSize; j++) {
      fs.curve[j] = Math.min(fs.barkMax,
              (int) Math.floor(toBark((float) (s.rate / 2.0 / fs.halfBlockSize * j)) * scale));
    }

    return fs;
  }

  @Override
  public Object combine(FrameDecoder vb, Object i, Object memo) {
    float[] lsp = (memo instanceof float[] ? (float[])memo : null);
    FloorState fs = (FloorState)i;

    Setup s = fs.setup;

    // An amplitude of zero means this frame has no curve, so evaluate will receive null and zero
    // its output.
    int amp = (int)vb.bitStream.readBits(s.amplitudeBits);
    if (amp <= 0) {
      return null;
    }
    // For example, with 6 amplitude bits ampLimit is 63, so amp 63 gives amplitudeMax exactly and
    // amp 21 gives a third of it.
    float ampLimit = (float)((1 << s.amplitudeBits) - 1);
    float ampScale = amp / ampLimit * (float) s.amplitudeMax;

    // The index is read with bitLength(bookCount) bits and can exceed the book count, so values at
    // or above bookCount are rejected.
    int book = (int) vb.bitStream.readBits(BitUtils.bitLength(s.bookCount));
    if ((book == -1) || (book >= s.bookCount)) {
      return null;
    } else {
      Book b = vb.config.codebooks[(int)s.bookList[book]];
      float last = 0.f;

      // The memo array is reused when it holds at least barkMax + 1 entries and is cleared first;
      // the extra slot carries the amplitude.
      if ((lsp == null) || (lsp.length < fs.barkMax + 1)) {
        lsp = new float[fs.barkMax + 1];
      } else {
        for (int j = 0; j < lsp.length; ++j)
          lsp[j] = 0;
      }

      // Vectors of b.dimensions values are decoded in sequence until barkMax values are filled,
      // and any failed decode aborts the frame.
      for (int j = 0; j < fs.barkMax; j += b.dimensions) {
        if (b.decodeInto(lsp, j, vb.bitStream, b.dimensions) == -1) {
          return null;
        }
      }

      // each decoded vector is offset by the last value of the previous one
      for (int j = 0; j < fs.barkMax;) {
        for (int k = 0; k < b.dimensions; ++j, ++k) {
          lsp[j] += last;
        }
        // With dimensions 2 and decoded values [1, 2, 3, 4], the first pair is offset by 0 and
        // gives [1, 2], so last becomes 2 and the second pair becomes [5, 6].
        last = lsp[j - 1];
      }

      // The amplitude goes in the extra final slot, where evaluate reads it back.
      lsp[fs.barkMax] = ampScale;

      return lsp;
    }
  }

  @Override
  public int evaluate(FrameDecoder vb, Object i, Object memo, float[] out) {
    FloorState fs = (FloorState)i;

    Setup s = fs.setup;

    // Returns 1 after applying gains for a decoded frame; a null memo zeroes halfBlockSize outputs
    // and returns 0.
    if (memo != null) {
      float[] lsp = (float[]) memo;
      float amp = lsp[fs.barkMax];

      SignalMath.applyGains(out, fs.curve, fs.halfBlockSize,
              fs.barkMax, lsp,
              fs.order, amp, s.amplitudeMax);

      return 1;
    }
    for (int j = 0; j < fs.halfBlockSize; ++j) {
      out[j] = 0.f;
    }

    return 0;
  }

}
