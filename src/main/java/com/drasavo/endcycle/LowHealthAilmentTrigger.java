/*
 * Once health falls below 30%, inflicts a SPEED ailment on the owner itself, a single time until
 * init resets the flag.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

public class LowHealthAilmentTrigger implements SkillListener{
  public final BattleEntity owner;
  public boolean triggered;

  public LowHealthAilmentTrigger(BattleEntity owner) {
    this.owner = owner;
  }

  @Override
  public void init() {
    triggered = false;
  }

  @Override
  public void update(float delta) {
    // The test is strictly below 0.3, so exactly 30% health does not trigger it.
    if (!triggered && owner.getHealthPercent() < 0.3f){
      owner.inflictAilment(owner, new AilmentInflict(AilmentType.SPEED, 1, 4));
      triggered = true;
    }
  }
}
