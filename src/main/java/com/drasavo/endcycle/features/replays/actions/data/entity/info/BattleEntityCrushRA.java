/*
 * Captures a battle entity's crush state from its animator and restores it on playback. update
 * copies the crush amount, rate and crushed flag, and reduces the crush meter to one flag saying
 * whether it was at its maximum. apply writes the values back, sets the meter's speed to zero and
 * snaps the meter to one end.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.CrushStatus;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleEntityCrushRA extends EntityInfoRA {

    /**
     * True when the crush meter was at its maximum at record time; any in-between meter position
     * is not kept.
     */
    public boolean reduce;
    public double crushStatus, crushSpeed;
    public boolean crushed;

    public BattleEntityCrushRA() {

    }

    public BattleEntityCrushRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        CrushStatus crush = object.getAnimator();
        crush.setCrush(this.crushStatus);
        crush.setCrushed(this.crushed);
        crush.setCrushRate(this.crushSpeed);
        // The speed is zeroed before the snap below, so the meter is placed at the recorded end
        // with no recorded motion of its own.
        crush.getCrushMeter().setSpeed(0.0F);
        if (this.reduce) crush.getCrushMeter().toMax();
        else crush.getCrushMeter().toMin();
    }

    @Override
    public void update(ReplayRecorder rec) {
        CrushStatus crush = this.object.getAnimator();
        this.crushStatus = crush.getCrush();
        this.crushSpeed = crush.getCrushRate();
        this.crushed = crush.isCrushed();
        // A meter partway along records false, so playback puts it at its minimum.
        this.reduce = crush.getCrushMeter().atMax();
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityCrushRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityCrushRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityCrushRA)) return false;
        BattleEntityCrushRA other = (BattleEntityCrushRA) o;
        if (!other.canEqual(this)) return false;
        if (this.reduce != other.reduce) return false;
        // Double.compare treats NaN as equal to itself and 0.0 and -0.0 as different, matching the
        // doubleToLongBits hash below.
        if (Double.compare(this.crushStatus, other.crushStatus) != 0) return false;
        if (Double.compare(this.crushSpeed, other.crushSpeed) != 0) return false;
        return this.crushed == other.crushed;
    }

    @Override
    public int hashCode() {
        int result = (this.reduce ? 79 : 97) + 59;
        long status = Double.doubleToLongBits(this.crushStatus);
        long speed = Double.doubleToLongBits(this.crushSpeed);
        // Folding each 64-bit pattern's high half into its low half lets both halves affect the
        // int hash.
        return ((result * 59 + (int) (status ^ status >>> 32)) * 59
                + (int) (speed ^ speed >>> 32)) * 59 + (this.crushed ? 79 : 97);
    }
}
