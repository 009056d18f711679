/*
 * Snapshots the float position of a simple attack object. update reads posX and posY from the
 * tracked object, and apply sets them on the target. equals and hashCode compare the two
 * coordinates bit for bit.
 */
package com.drasavo.endcycle.features.replays.actions.data.simple.info;

import com.drasavo.endcycle.SimpleAttackObject;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.simple.SimpleAttackObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class SimpleAttackObjectPositionRA extends SimpleAttackObjectInfoRA {

    public float x;
    public float y;

    public SimpleAttackObjectPositionRA() {
    }

    public SimpleAttackObjectPositionRA(long id, SimpleAttackObject ro) {
        super(id, ro);
    }

    public boolean canEqual(Object o) {
        return o instanceof SimpleAttackObjectPositionRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleAttackObjectPositionRA)) {
            return false;
        }
        SimpleAttackObjectPositionRA other = (SimpleAttackObjectPositionRA) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        // This matches floatToIntBits in hashCode.
        return Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        // For example, x = 0 and y = 0 give (59 + 0) * 59 + 0 = 3481.
        return (59 + Float.floatToIntBits(x)) * 59 + Float.floatToIntBits(y);
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, SimpleAttackObject object) {
        // Both coordinates are written, even if only one of them changed.
        object.setPosX(x);
        object.setPosY(y);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        this.x = object.getPosX();
        this.y = object.getPosY();
    }

    @Override
    public SimpleAttackObjectPositionRA createNext() {
        // The new action starts at 0, 0 until update runs on it.
        return new SimpleAttackObjectPositionRA(id, object);
    }
}
