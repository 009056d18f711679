/*
 * An inert battle entity, invincible and locked from acting or attacking. While alive, on each
 * update, it stuns every other living, non-attacking unit that excludeCell gathers for its grid
 * cell.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;

public class TeamLinkedEntity extends BattleEntity {
  public final EntityList nearbyUnits = new EntityList();

  public TeamLinkedEntity(BattleEntityData entityData, CustomCache instanceCache, int xTile, int yTile) {
    super(entityData, instanceCache, xTile, yTile);
    setReady(false);
    setInvincible(true);
    setActionLocked(true);
    setHasGrid(false);
    setAttackLocked(true);
  }

  @Override
  public void update(float delta) {
    super.update(delta);
    if (isAlive()) {
      // The reused list is cleared first so that units from the last update are not stunned again.
      nearbyUnits.clear();
      getEntities().excludeCell(getGridX(), getGridY(), nearbyUnits);
      for (BattleEntity unit : nearbyUnits) {
        if (unit != this && unit.isAlive() && !unit.isAttacking()) {
          unit.stunIfAlive();
        }
      }
    }
  }
}
