package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Timer that counts up while the target is off its default value and blinks near the end.
 */
public class BlinkingTimer extends TileRenderer {
   public static final float BLINK_TIME = 2.5F;
   public final BoundedFloat gauge;
   public boolean ready;

   public BlinkingTimer() {
      this(30.0F);
   }

   public BlinkingTimer(float waitTime) {
      this.gauge = new BoundedFloat(waitTime);
      this.ready = true;
   }

   @Override
   public void onUpdate(float delta) {
      super.onUpdate(delta);
      // ready is true only until the first update after a restart or reset.
      this.ready = false;
      // Once the gauge has filled, a panel changed from its default type goes back to it.
      if (this.getBattle().getType() != this.getBattle().getDefaultType() && !this.gauge.increase(delta)) {
         this.getBattle().setType(this.getBattle().getDefaultType());
      }

   }

   @Override
   public void onTurnEnd() {
      this.gauge.toMin();
      this.ready = true;
   }

   @Override
   public void onReset() {
      this.gauge.toMin();
      this.ready = true;
   }

   public BoundedFloat getGauge() {
      return this.gauge;
   }

   // blinks on and off during the last 2.5 units before the gauge is full
   public boolean isBlinking() {
      return this.getBattle().getType() != this.getBattle().getDefaultType() && this.gauge.getVal() > this.gauge.getMax() - BLINK_TIME
            && ScreenUtils.stateTime % 0.10000000149011612 - 0.05000000074505806 > 0.0;
   }

   public boolean isReady() {
      return this.ready;
   }
}
