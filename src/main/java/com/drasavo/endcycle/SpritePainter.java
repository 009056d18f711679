/*
 * Paints a PatchworkSprite using a LabelBuilder's region, position, scale and tint. Each time and
 * frame argument is chosen between a label value and the sprite's own through select, and all
 * three select overloads defer to SelectorDefaults.
 */
package com.drasavo.endcycle;

public class SpritePainter implements Selector<PatchworkSprite> {

  @Override
  public void paint(PatchworkSprite sprite, LabelBuilder label) {
    sprite.drawFrame(label.getRegion(), label.getX(), label.getY(), label.getScaleX(), label.getScaleY(),
        select(label.getMaxWidth(), sprite.getTime()), select(label.getIndex(), sprite.getFrame()), select(label.getLength(), sprite.getFrameIndex()),
        label.getTint());
  }

  @Override
  public double select(double first, double second) {
    return SelectorDefaults.select(this, first, second);
  }

  @Override
  public int select(int first, int second) {
    return SelectorDefaults.select(this, first, second);
  }

  @Override
  public <K> K select(K first, K second) {
    return SelectorDefaults.select(this, first, second);
  }
}
