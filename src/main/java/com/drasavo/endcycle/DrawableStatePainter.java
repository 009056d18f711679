/*
 * Paints a DrawableState by passing on the builder's region, position, scale and tint. The
 * animation state and both alignments are each chosen by select from a builder value and the
 * state's own value.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.DrawableState;

public class DrawableStatePainter implements Selector<DrawableState> {

  @Override
  public void paint(DrawableState ds, LabelBuilder dp) {
    ds.draw(dp.getRegion(), dp.getX(), dp.getY(), dp.getScaleX(), dp.getScaleY(), select(dp.getMaxWidth(), ds.getAnimState()),
        select(dp.getIndex(), ds.getHAlign()), select(dp.getLength(), ds.getVAlign()), dp.getTint());
  }
}
