/*
 * Syncs the crush state held by the entity's animator. update copies crush level, rate, meter
 * value and crushed flag. apply calls crush or recover only when the crushed flag differs, then
 * sets rate, level and meter.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.CrushStatus;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityCrushGaugeInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public double crushStatus, speed;
    public boolean crushed;
    public float crushTimer;

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        CrushStatus status = object.getAnimator();
        // Calling crush or recover only on a mismatch keeps every apply from triggering the
        // transition again.
        if (crushed != status.isCrushed()) {
            if (crushed) {
                status.crush();
            } else {
                status.recover();
            }
        }
        status.setCrushRate(speed);
        status.setCrush(crushStatus);
        status.getCrushMeter().setVal(crushTimer);
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        CrushStatus status = object.getAnimator();
        // A differing crush level counts only while not crushed and while the meter is below its
        // maximum; a change in rate or in the crushed flag always counts.
        return (!crushed && !status.getCrushMeter().atMax() && crushStatus != status.getCrush()) ||
                speed != status.getCrushRate() || crushed != status.isCrushed();
    }

    @Override
    public void update(BattleEntity object) {
        CrushStatus status = object.getAnimator();
        crushStatus = status.getCrush();
        crushTimer = status.getCrushMeter().getVal();
        speed = status.getCrushRate();
        crushed = status.isCrushed();
    }
}
