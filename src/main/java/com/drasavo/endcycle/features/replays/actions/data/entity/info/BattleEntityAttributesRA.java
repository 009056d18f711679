/*
 * Records three boolean flags of a battle entity and restores them on playback. update reads each
 * flag from a getter, and apply writes it back through its paired setter.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleEntityAttributesRA extends EntityInfoRA {

    /**
     * Each field pairs with one getter in update and one setter in apply. When adding a flag, keep
     * both sides in step and extend equals and hashCode to cover it.
     */
    public boolean hideHealth, invisible, updateable;

    public BattleEntityAttributesRA() {

    }

    public BattleEntityAttributesRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        object.setAttackLocked(this.hideHealth);
        object.setHidden(this.invisible);
        object.setActiveLocked(this.updateable);
    }

    @Override
    public void update(ReplayRecorder rec) {
        this.hideHealth = this.object.isAttackLocked();
        this.invisible = this.object.isHiddenLocked();
        this.updateable = this.object.isActive();
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityAttributesRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityAttributesRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityAttributesRA)) return false;
        BattleEntityAttributesRA other = (BattleEntityAttributesRA) o;
        if (!other.canEqual(this)) return false;
        if (this.hideHealth != other.hideHealth) return false;
        if (this.invisible != other.invisible) return false;
        return this.updateable == other.updateable;
    }

    @Override
    public int hashCode() {
        // With all three flags true: (79+59)*59=8142, +79=8221, *59=485039, +79=485118.
        return (((this.hideHealth ? 79 : 97) + 59) * 59 + (this.invisible ? 79 : 97)) * 59 + (this.updateable ? 79 : 97);
    }
}
