/*
 * Hidden, invincible placeholder entity with its grid disabled that lasts as long as its owning
 * screen element: it is removed only when a non-null owner reports removal, and it never accepts a
 * hit.
 */
package com.drasavo.endcycle;

public class TempEntity extends BattleEntity {
   public final ScreenElement owner;

   public TempEntity(ScreenElement owner, int xTile, int yTile) {
      super(null, 1, xTile, yTile);
      this.owner = owner;
      this.setInvincible(true);
      this.setHidden(true);
      this.setAttackLocked(true);
      this.setHasGrid(false);
   }

   public ScreenElement getOwner() {
      return this.owner;
   }

   @Override
   public boolean remove() {
      return this.owner != null && this.owner.remove();
   }

   @Override
   public String toString() {
      return "Temp Entity(xTile=" + this.getGridX() + ", yTile=" + this.getGridY() + ")";
   }

   @Override
   public boolean takeHit(HitProperty hit) {
      return false;
   }
}
