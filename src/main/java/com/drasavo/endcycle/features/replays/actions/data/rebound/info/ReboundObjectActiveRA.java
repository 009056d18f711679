/*
 * Tracks whether a rebound object is still active. update copies isActive from the tracked object,
 * and apply deactivates the target object when the recorded flag is false. equals and hashCode
 * depend only on that flag.
 */
package com.drasavo.endcycle.features.replays.actions.data.rebound.info;

import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.rebound.ReboundObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class ReboundObjectActiveRA extends ReboundObjectInfoRA {

    public boolean active;

    public ReboundObjectActiveRA() {
    }

    public ReboundObjectActiveRA(long id, ReboundObject object) {
        super(id, object);
    }

    public boolean canEqual(Object o) {
        return o instanceof ReboundObjectActiveRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReboundObjectActiveRA)) {
            return false;
        }
        ReboundObjectActiveRA other = (ReboundObjectActiveRA) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return this.active == other.active;
    }

    @Override
    public int hashCode() {
        // 79 and 97 stand for true and false. All instances with the same flag share one hash,
        // which is consistent with equals.
        return 59 + (active ? 79 : 97);
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, ReboundObject object) {
        // Only a false flag has an effect. A true flag leaves the object as it is, so playback can
        // switch an object off here but never back on.
        if (!active) {
            object.deactivate();
        }
    }

    @Override
    public void update(ReplayRecorder recorder) {
        this.active = object.isActive();
    }

    @Override
    public ReboundObjectActiveRA createNext() {
        // The new action's flag starts as false until update runs on it.
        return new ReboundObjectActiveRA(id, object);
    }
}
