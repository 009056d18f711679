/*
 * Tracks whether a battle entity is alive. update samples isAlive at record time, and apply stuns
 * the replayed entity when that sample was false. equals and hashCode compare only the flag.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleEntityAliveRA extends EntityInfoRA {

    public boolean alive;

    public BattleEntityAliveRA() {

    }

    public BattleEntityAliveRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        // A recorded live state does nothing here, so a true sample never undoes an earlier stun.
        if (!this.alive) object.stunIfAlive();
    }

    @Override
    public void update(ReplayRecorder rec) {
        this.alive = this.object.isAlive();
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityAliveRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityAliveRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityAliveRA)) return false;
        BattleEntityAliveRA other = (BattleEntityAliveRA) o;
        if (!other.canEqual(this)) return false;
        return this.alive == other.alive;
    }

    @Override
    public int hashCode() {
        // true gives 59+79=138, false gives 59+97=156.
        return 59 + (this.alive ? 79 : 97);
    }
}
