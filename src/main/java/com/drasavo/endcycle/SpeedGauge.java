/*
 * Holds a BoundedFloat gauge that can be read, filled to its maximum or drained, and derives a
 * deviation from its value.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class SpeedGauge {
   public BoundedFloat gauge = new BoundedFloat(0.0F, 1.0F, 10.0F);

   public float getValue() {
      return this.gauge.getVal();
   }

   public void resetToMax() {
      this.gauge.toMax();
   }

   public float computeDeviation(float dt) {
      // The last term grows by 6 for each unit the gauge is away from 0.5. With dt 1, a value of
      // 0.5 gives -2.0 and a value of 0 gives 1.0.
      return dt - 3.0F + Math.abs((0.5F - this.gauge.getVal()) * 6.0F);
   }

   public void drain(float rate) {
      this.gauge.decrease(rate);
   }
}
