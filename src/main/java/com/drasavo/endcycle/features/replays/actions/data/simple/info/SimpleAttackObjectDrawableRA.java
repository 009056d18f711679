/*
 * Snapshots the drawable state of a simple attack object. update copies from the tracked object
 * into a DrawableState owned by this action, and apply copies that snapshot back into the drawable
 * of the target. Equality compares only the snapshot.
 */
package com.drasavo.endcycle.features.replays.actions.data.simple.info;

import java.util.Objects;

import com.drasavo.endcycle.SimpleAttackObject;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.simple.SimpleAttackObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class SimpleAttackObjectDrawableRA extends SimpleAttackObjectInfoRA {

    /**
     * Each instance creates its own state, so update can write into it with set. The code here
     * never reassigns the field.
     */
    public DrawableState drawable = new DrawableState();

    public SimpleAttackObjectDrawableRA() {
    }

    public SimpleAttackObjectDrawableRA(long id, SimpleAttackObject ro) {
        super(id, ro);
    }

    public boolean canEqual(Object o) {
        return o instanceof SimpleAttackObjectDrawableRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleAttackObjectDrawableRA)) {
            return false;
        }
        SimpleAttackObjectDrawableRA other = (SimpleAttackObjectDrawableRA) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(this.drawable, other.drawable);
    }

    @Override
    public int hashCode() {
        return 59 + (drawable == null ? 43 : drawable.hashCode());
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, SimpleAttackObject object) {
        // Writes into the object's existing drawable through set, not by replacing it.
        object.getDrawable().set(drawable);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        // Overwrites this action's own state in place. If the field were set to null from outside,
        // this call would throw.
        drawable.set(object.getDrawable());
    }

    @Override
    public SimpleAttackObjectDrawableRA createNext() {
        // Field initialization gives the new action a fresh DrawableState of its own, so
        // consecutive snapshots never share one.
        return new SimpleAttackObjectDrawableRA(id, object);
    }
}
