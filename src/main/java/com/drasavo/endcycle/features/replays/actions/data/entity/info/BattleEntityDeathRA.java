/*
 * Records the array of drawables attached to a battle entity and sets it back on playback. update
 * keeps its own array and refreshes it only when the entity's contents differ. The array is reused
 * when its length matches the entity's.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import java.util.Arrays;

public class BattleEntityDeathRA extends EntityInfoRA {

    /**
     * Holds the same Drawable references as the entity's array, but in an array owned by this
     * record, so later writes to the entity's slots don't alter what was recorded.
     */
    public Drawable[] deathParticles;

    public BattleEntityDeathRA() {

    }

    public BattleEntityDeathRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        // Passes this record's own array, possibly null, to the entity.
        object.setDrawables(deathParticles);
    }

    @Override
    public void update(ReplayRecorder rec) {
        Drawable[] drawables = this.object.getDrawables();
        // Arrays.equals compares element by element, so an unchanged list skips the copy. Example:
        // if 3 drawables were recorded and the entity now has 4, a new array of 4 is made. If it
        // still has 3 but one differs, the existing array is overwritten in place.
        if (deathParticles == null || !Arrays.equals(deathParticles, drawables)) {
            if (drawables == null) deathParticles = null;
            else {
                if (deathParticles == null || deathParticles.length != drawables.length)
                    deathParticles = new Drawable[drawables.length];
                System.arraycopy(drawables, 0, deathParticles, 0, drawables.length);
            }
        }
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityDeathRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityDeathRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityDeathRA)) return false;
        BattleEntityDeathRA other = (BattleEntityDeathRA) o;
        if (!other.canEqual(this)) return false;
        // Two records with null arrays are equal, but a null array and an empty one are not.
        return Arrays.deepEquals(this.deathParticles, other.deathParticles);
    }

    @Override
    public int hashCode() {
        return 59 + Arrays.deepHashCode(this.deathParticles);
    }
}
