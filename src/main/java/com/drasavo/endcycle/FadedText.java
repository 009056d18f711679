/*
 * A DirectionButton drawn at half the alpha of its parent's color, shifted 10 units along x and 6
 * units lower along y.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

public class FadedText extends DirectionButton {
   public FadedText(BattleEntry entry, int direction, int speed) {
      super(entry, direction, speed);
   }

   @Override
   public Color getColor() {
      Color color = super.getColor();
      color.a *= 0.5F;
      return color;
   }

   @Override
   public float getX() {
      return super.getX() + 10.0F;
   }

   @Override
   public float getY() {
      return super.getY() - 6.0F;
   }
}
