/*
 * Records a battle entity's current and maximum health and sets both back on playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleEntityHealthRA extends EntityInfoRA {

    public int health, maxHealth;

    public BattleEntityHealthRA() {

    }

    public BattleEntityHealthRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        // The maximum is set before the current value, so setCurrentHealth sees the recorded
        // maximum if it checks against it.
        object.setMaxHealth(this.maxHealth);
        object.setCurrentHealth(this.health);
    }

    @Override
    public void update(ReplayRecorder rec) {
        this.health = this.object.getCurrentHealth();
        this.maxHealth = this.object.getMaxHealth();
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityHealthRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityHealthRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityHealthRA)) return false;
        BattleEntityHealthRA other = (BattleEntityHealthRA) o;
        if (!other.canEqual(this)) return false;
        if (this.health != other.health) return false;
        return this.maxHealth == other.maxHealth;
    }

    @Override
    public int hashCode() {
        // Example: health 30 and max 100 give (30+59)*59+100=5351.
        return (this.health + 59) * 59 + this.maxHealth;
    }
}
