package com.drasavo.endcycle;

/**
 * Ailment holder with speed 0, so it never advances by itself.
 */
public class IdleBehaviour extends AilmentHolder {
   public IdleBehaviour() {
      super(0.0F);
   }

   @Override
   public void advance(float delta) {
      // Each tick shows the damage percent for the entity instead.
      HitVisuals.showDamagePercent(this.getEntity(), delta);
   }

   @Override
   public float getSpeed() {
      return 0.0F;
   }
}
