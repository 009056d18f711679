package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.VocInventory;

/**
 * The target accumulates through addTarget. getAvailableCount relies on ownedAmount from the last
 * isSatisfiedBy call.
 */
public class VocStyleReward implements MissingItem {
   public final VocStyle style;
   public int targetAmount;
   public int ownedAmount;

   public VocStyleReward(VocStyle style) {
      this.style = style;
   }

   public void addTarget(int count) {
      this.targetAmount += count;
   }

   /**
    * Updates ownedAmount as a side effect. Call this before addTo or getAvailableCount.
    */
   public boolean isSatisfiedBy(VocInventory inventory) {
      this.ownedAmount = inventory.getMods().amountOf(new VocStyleEntry(this.style));
      return this.ownedAmount >= this.targetAmount;
   }

   @Override
   public String getName() {
      return "Lv" + this.style.getLevel() + " " + this.style.getName().format() + "-Style";
   }

   @Override
   public void addTo(VocInventory inventory) {
      // Grants the shortfall at the last check. For example, a target of 3 with 1 owned adds 2.
      inventory.getMods().add(new VocStyleEntry(this.style), this.getAvailableCount());
   }

   @Override
   public int getAvailableCount() {
      return this.targetAmount - this.ownedAmount;
   }

   @Override
   public int getPrice() {
      return 300;
   }
}
