/*
 * Records a thrown grenade's speed, its starting point and the grid cell it aims at, and restores
 * them during playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.thrown.info;

import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.thrown.ThrownObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class ThrownObjectPositionRA extends ThrownObjectInfoRA {

    public float speed, originX, originY;
    /**
     * Filled from getColumn and getRow and written back with setColumn and setRow.
     */
    public int targetX, targetY;

    public ThrownObjectPositionRA() {
    }

    public ThrownObjectPositionRA(final long id, final Grenade grenade) {
        super(id, grenade);
    }

    @Override
    public void update(final ReplayRecorder recorder) {
        this.speed = this.object.getSpeed();
        this.originX = this.object.getPosX();
        // The origin's y comes from getPosY2 and is written back through setPosY2, so both sides
        // use the same coordinate.
        this.originY = this.object.getPosY2();
        this.targetX = this.object.getColumn();
        this.targetY = this.object.getRow();
    }

    @Override
    public void apply(final ReplayPlayer replay, final Grenade grenade) {
        grenade.setSpeed3(this.speed);
        grenade.setPosX2(this.originX);
        grenade.setPosY2(this.originY);
        grenade.setColumn(this.targetX);
        grenade.setRow(this.targetY);
        // Runs after all five setters, so the visuals are rebuilt from the complete restored state
        // instead of a half-updated one.
        grenade.updateVisuals();
    }

    @Override
    public ThrownObjectPositionRA createNext() {
        return new ThrownObjectPositionRA(this.id, this.object);
    }

}
