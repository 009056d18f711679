/*
 * Skill listener that, while its owner has no HP_CHANGER ailment, sets the owner's crush rate each
 * update. The rate is 1.2 when the owner is not casting, not crushed and has a full crush meter,
 * and 1.0 otherwise. Every other SkillListener callback is passed on to SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

public class BoostEffect implements SkillListener {
   public final BattleEntity owner;

   public BoostEffect(BattleEntity target) {
      this.owner = target;
   }

   @Override
   public void update(float time) {
      // With an HP_CHANGER ailment present the rate is not touched, so the value set by the last
      // earlier update stays in force.
      if (this.owner.getAilments().getAilment(AilmentType.HP_CHANGER) == null) {
         CrushStatus animator = this.owner.getAnimator();
         if (!this.owner.isCasting() && !animator.isCrushed() && animator.getCrushMeter().atMax()) {
            animator.setCrushRate(1.2000000476837158);
         } else {
            animator.setCrushRate(1.0);
         }
      }
   }

   @Override
   public Mover modifyMove(Mover mover) {
      return SkillListenerDefaults.modifyMove(this, mover);
   }

   @Override
   public void reset() {
      SkillListenerDefaults.reset(this);
   }

   @Override
   public void onValueChanged(double value) {
      SkillListenerDefaults.onValueChanged(this, value);
   }

   @Override
   public void onAttack(BattleAttack attack) {
      SkillListenerDefaults.onAttack(this, attack);
   }

   @Override
   public void onAttack(AttackShell shell) {
      SkillListenerDefaults.onAttack(this, shell);
   }

   @Override
   public void dispose() {
      SkillListenerDefaults.dispose(this);
   }

   @Override
   public void init() {
      SkillListenerDefaults.init(this);
   }
}
