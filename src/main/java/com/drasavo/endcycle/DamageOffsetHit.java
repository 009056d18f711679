/*
 * A hit action that re-applies a hit at a tile shifted by xOffset and yOffset, at once and for its
 * own duration.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.proguard.KeepClassMembers;
import com.drasavo.endcycle.screens.battle.hits.HitAction;

@KeepClassMembers
public class DamageOffsetHit implements HitAction {
  public float duration;
  public int xOffset;
  public int yOffset;

  public DamageOffsetHit() {
  }

  public DamageOffsetHit(float duration, int xOffset, int yOffset) {
    this.duration = duration;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  @Override
  public void onHit(DelayedHit delayedHit) {

    DelayedHit.DelayedHitBuilder builder = delayedHit.toBuilder();
    // The copy keeps the passed and hit entity lists and takes NO_OP as its action, so the shifted
    // hit does not spawn yet another one.
    Effects.applyHit(delayedHit.getBattle(), builder
        .setPassedEntities(delayedHit.getPassedEntities())
        .setHitEntities(delayedHit.getHitEntities())
        .setXTile(delayedHit.getXTile() + xOffset)
        .setYTile(delayedHit.getYTile() + yOffset)
        .setDelay(0)
        .setDuration(duration).setHitAction(Effects.NO_OP).build());
  }
}
