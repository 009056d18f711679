package com.drasavo.endcycle;

/**
 * Both methods have empty bodies, so calling them draws nothing.
 */
public final class RectDrawing {

  public static void drawPoint(DragTracker.DragListener drawable, float ox, float oy) {

  }

  public static void drawRect(DragTracker.DragListener drawable, float ox, float oy, float x, float y) {
  }
}
