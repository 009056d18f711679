/*
 * Hides the target's shadow while it changes tiles: any change of grid tile resets the timer and
 * disables the shadow, and the shadow comes back once the timer's increase returns false.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class MoveTracker implements SkillListener {
   public final BattleEntity target;
   public BoundedFloat moveTimer = new BoundedFloat(0.2F);
   public int lastTileX;
   public int lastTileY;

   public MoveTracker(BattleEntity target) {
      this.target = target;
   }

   @Override
   public void update(float delta) {
      this.moveTimer.setMax(0.2F);
      if (this.target.getGridX() != this.lastTileX || this.target.getGridY() != this.lastTileY) {
         this.moveTimer.toMin();
         this.target.setShadowEnabled(false);
         this.lastTileX = this.target.getGridX();
         this.lastTileY = this.target.getGridY();
      }

      // The timer advances by delta divided by the attack speed factor, so a factor of 2 doubles
      // the delay.
      if (!this.moveTimer.increase(delta / (float) this.target.getAttackSpeedFactor())) {
         this.target.setShadowEnabled(true);
      }

   }

}
