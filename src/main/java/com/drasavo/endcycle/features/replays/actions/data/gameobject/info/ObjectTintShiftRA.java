/*
 * Tracks which tint shifter drives a sprite and how much of its time was left when it took over.
 * On replay, apply either re-adds that shifter with the stored time or clears all tints when no
 * shifter was recorded.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class ObjectTintShiftRA extends ObjectInfoRA {
    public float tintShiftTime;
    public TintShifter tintShifter;

    public ObjectTintShiftRA() {
    }

    public ObjectTintShiftRA(long id, SpriteEntity object) {
        super(id, object);
    }

    /**
     * Compares only the shifter reference by identity, so snapshots holding the same shifter are
     * equal even if their stored times differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ObjectTintShiftRA.class != obj.getClass()) {
            return false;
        }
        ObjectTintShiftRA other = (ObjectTintShiftRA) obj;
        return tintShifter == other.tintShifter;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Float.floatToIntBits(tintShiftTime);
        result = prime * result + (tintShifter == null ? 0 : tintShifter.hashCode());
        return result;
    }

    @Override
    public void update(ReplayRecorder recorder) {
        // Only record the time when a different shifter becomes active
        if (tintShifter != object.getTintManager().getShifter()) {
            tintShiftTime = object.getTintManager().getRemainingTime();
            tintShifter = object.getTintManager().getShifter();
        }
    }

    @Override
    public void apply(ReplayPlayer player, SpriteEntity object) {
        if (tintShifter != null) {
            object.addTint(tintShifter, tintShiftTime);
        } else {
            object.clearTints();
        }
    }

    @Override
    public ObjectInfoRA createNext() {
        return new ObjectTintShiftRA(id, object);
    }
}
