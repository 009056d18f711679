package com.drasavo.endcycle;

/**
 * Shares one LabelBuilder, so lookup is not safe when called from more than one thread.
 */
public final class FontDraw {
   public static final LabelBuilder builder = new LabelBuilder();

   public static LabelBuilder lookup(DrawBatch batch) {
      return builder.reset(batch);
   }
}
