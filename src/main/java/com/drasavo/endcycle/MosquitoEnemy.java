/*
 * Enemy that flies along its row, counting column changes in numSteps and stunning itself once
 * four are reached. Before then each update scans its tile: on the way out inflictAilments swaps
 * the carried hit between damage and heal on the first target it lands on and turns back, and on
 * the way back attackBlockers strikes what it meets while pace grows its scale. The nearby list
 * and the hit object are mutable state reused across frames.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.Iterator;

public class MosquitoEnemy extends Enemy implements EntityFilter, Interactable {
   public final BoundedFloat pace;
   public final EntityList nearby;
   public final HitProperty hit;
   public boolean returning;
   public int numSteps;
   public BattleEntity lastHit;

   public MosquitoEnemy(ID enemyId, HitProperty hit, int rank, Party party, int xTile, int yTile) {
      super("mosquito", enemyId, rank, party, hit.getDamage(), xTile, yTile);
      this.pace = new BoundedFloat(1.0F, 1.3F, 4.0F);
      this.nearby = new EntityList();
      this.getAppearTimer().setSpeed(5.0F);
      this.hit = hit;
      this.setAttackLocked(true);
      this.setHasGrid(false);
      this.setMoveLocked(true);
      this.setOriginY(12.5F);
   }

   /**
    * On the return pass each scanned entity stuns the mosquito if it is dead or if it accepts the
    * hit.
    */
   public final void attackBlockers() {
      EntityList entities = this.nearby;
      this.getEntities().filterInto(entities, this);

      for (BattleEntity entity : entities) {
         if (!entity.isAlive()) {
            this.stunIfAlive();
         }

         if (entity.takeHit(this.hit)) {
            this.stunIfAlive();
         }
      }

   }

   public final void inflictAilments() {
      EntityList entities = this.nearby;
      this.getEntities().filterInto(entities, this);

      for (BattleEntity entity : entities) {
         // Damage and blocking are read before takeHit so they can be compared with the hit
         // afterwards; a damaging hit that comes out at zero or lands on a blocker stuns the
         // mosquito instead of swapping.
         int damage = this.hit.getDamage();
         boolean blocking = entity.isBlocking();
         if (!entity.isAlive()) {
            this.stunIfAlive();
            break;
         }

         if (!entity.takeHit(this.hit)) {
            continue;
         }

         if (damage > 0 && (this.hit.getDamage() == 0 || blocking)) {
            this.stunIfAlive();
            break;
         }

         if (damage == 0) {
            // turn the carried heal back into damage
            Iterator<AilmentInflict> ailments = this.hit.getAilments().iterator();

            int healAmount;
            while(true) {
               if (!ailments.hasNext()) {
                  healAmount = 0;
                  break;
               }

               AilmentInflict inflict = ailments.next();
               // The first HEAL ailment's intensity, truncated to int, becomes the damage, or 0 if
               // there is none: intensity 30 gives damage 30 and crush power 10.
               if (inflict.getType() == AilmentType.HEAL) {
                  healAmount = (int)inflict.getIntensity();
                  break;
               }
            }

            this.hit.setDamage(healAmount);
            this.hit.setCrushPower(healAmount / 3);
            this.hit.getAilments().clear();
         } else {
            // swap the damage for a heal of the same amount
            this.hit.setDamage(0);
            this.hit.setCrushPower(0);
            this.hit.getAilments().clear();
            this.hit.getAilments().add(new AilmentInflict(AilmentType.HEAL, damage, 0.0F));
         }

         // Marks the target, reverses direction and restarts the step count so the return pass
         // gets its own four steps.
         this.lastHit = entity;
         this.setFlipped(!this.isFlipped());
         this.returning = true;
         this.numSteps = 0;
      }

   }

   @Override
   public boolean isFinished(BattleEntity entity) {
      // Finished for a target of its own party, once removed, or as soon as it has turned back.
      return this.getParty() == entity.getParty() || this.remove() || this.returning;
   }

   @Override
   public boolean isInRange(BattleEntity entity, int x, int y) {
      // In range on its own column, or during the first four steps also on the next column in its
      // flight direction, always on the same row.
      return (x == this.getGridX() || this.numSteps < 4 && x == this.getGridX() + (this.isFlipped() ? -1 : 1)) && y == this.getGridY();
   }

   @Override
   public void attachToBattle(BattleScreen battle) {
      super.attachToBattle(battle);
      this.pace.toMin();
      this.numSteps = 0;
      // Starts 0.95 panel widths behind its flight direction, to the right when flipped and moving
      // left.
      this.setPosX(this.getPosX() + this.getField().getPanelWidth() * (this.isFlipped() ? 0.95F : -0.95F));
   }

   @Override
   public boolean test(BattleEntity entity) {
      // True at once for itself, the last entity hit, max health 1 or less, or another tile;
      // otherwise true only for a living entity of the hit owner's party, inverted once returning.
      if (entity == this) {
         return true;
      } else if (entity == this.lastHit) {
         return true;
      } else if (entity.getMaxHealth() <= 1) {
         return true;
      } else if (entity.getGridX() != this.getGridX()) {
         return true;
      } else if (entity.getGridY() != this.getGridY()) {
         return true;
      } else {
         Party party = this.hit.getOwner().getParty();
         return entity.isAlive() && entity.getParty() == (this.returning ? party.invert() : party);
      }
   }

   @Override
   public void update(float delta) {
      super.update(delta);
      this.setOriginY(Interpolations.triangleLerp(10.0F, 15.0F, 2.0F));
      if (this.isInBattleField() && this.isActive() && this.getAppearTimer().atMax() && !this.getBattle().isStopped()) {
         int previousX = this.getGridX();
         // 200 units per second in the facing direction, so delta 0.02 moves 4 units.
         this.setPosX(this.getPosX() + (float)(delta * 200.0F * (this.isFlipped() ? -1 : 1)));
         this.updateGridPosition();
         if (previousX != this.getGridX()) {
            ++this.numSteps;
         }

         if (this.numSteps >= 4) {
            this.stunIfAlive();
         } else {
            this.nearby.clear();
            if (!this.returning) {
               this.inflictAilments();
            } else {
               this.pace.increase(delta);
               this.setScaleX(this.pace.getVal());
               this.setScaleY(this.pace.getVal());
               this.attackBlockers();
            }

         }
      }
   }
}
