package com.drasavo.endcycle;

/**
 * Shares one LabelBuilder, so builderFor is not safe when called from more than one thread.
 */
public final class FontDraw {
   public static final LabelBuilder builder = new LabelBuilder();

   public static LabelBuilder builderFor(DrawBatch batch) {
      return builder.with(batch);
   }
}
