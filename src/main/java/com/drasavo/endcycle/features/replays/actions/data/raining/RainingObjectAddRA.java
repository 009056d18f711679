/*
 * Captures the spawn settings of a raining object when it is recorded, and builds a matching
 * object during playback. The recording constructor copies the grid cell, timing and offset values
 * into public fields. It then attaches a visual info action under the same id, so that drawable,
 * shader and tint are tracked there and not in this action.
 */
package com.drasavo.endcycle.features.replays.actions.data.raining;

import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.raining.info.RainingObjectVisualRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class RainingObjectAddRA extends AddRA<RainingObject> {

    public int targetX;
    public int targetY;

    public float fadeOut;
    public float speed;
    public float delay;

    public float offsetX;
    public float offsetY;

    public RainingObjectAddRA() {
    }

    public RainingObjectAddRA(ReplayRecorder recorder, RainingObject ro) {
        super(recorder, ro);

        // The row is stored in targetX and the column in targetY; create passes them back in that
        // same order.
        this.targetX = ro.getRow();
        this.targetY = ro.getColumn();
        this.fadeOut = ro.getFadeOut();
        this.speed = ro.getDropSpeed();
        this.delay = ro.getFallHeight();
        this.offsetX = ro.getOffsetX();
        this.offsetY = ro.getOffsetY();

        // The info action shares this action's id, so it refers to the same recorded object.
        addInfo(recorder, new RainingObjectVisualRA(id, ro));
    }

    @Override
    public RainingObject create(ReplayPlayer player) {
        // Passes null for the first and last constructor arguments, and only the recorded numbers
        // are restored here. The argument order is delay, speed, fadeOut, which differs from the
        // order of the fields.
        RainingObject ro = new RainingObject(null, targetX, targetY,
                delay, speed, fadeOut, offsetX, offsetY, null);
        return ro;
    }
}
