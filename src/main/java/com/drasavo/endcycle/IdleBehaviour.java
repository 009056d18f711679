package com.drasavo.endcycle;

/**
 * Ailment holder with speed 0, so it never advances by itself.
 */
public class IdleBehaviour extends AilmentHolder {
   public IdleBehaviour() {
      super(0.0F);
   }

   @Override
   public void setIntensity(float delta) {
      // The intensity is the share of maximum health healed.
      HitVisuals.showDamagePercent(this.getTarget(), delta);
   }

   @Override
   public float getSpeed() {
      return 0.0F;
   }
}
