/*
 * Extends the generic object patchwork info with a battle entity's customization cache. update
 * copies the entity's cache into this record and then runs the base update. setPatchwork fetches
 * the patchwork from PatchworkCaches with those customizations and sets it on the sprite. equals
 * and hashCode combine the base fields with the copied cache.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.PatchworkCaches;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.player.CustomCache;

import java.util.List;

public class BattleEntityPatchworkRA extends ObjectPatchworkRA {

    public CustomCache customizations;

    /**
     * The live entity; only the two-argument constructor sets it, update reads it, and the
     * transient modifier keeps it out of Java serialization.
     */
    public transient BattleEntity object;

    public BattleEntityPatchworkRA() {

    }

    public BattleEntityPatchworkRA(long id, BattleEntity object) {
        super(id, object);
        this.object = object;
    }

    @Override
    public PatchworkSprite setPatchwork(SpriteEntity sprite) {
        // A null cache passes null customizations to getPatchwork; otherwise the cache's list is
        // passed.
        List customs = this.customizations == null ? null : this.customizations.getCustomizations();
        return sprite.setTimer(PatchworkCaches.getInstance().getPatchwork(this.patchwork, true, customs));
    }

    @Override
    public void update(ReplayRecorder rec) {
        // The cache object is kept between updates and refilled with set, and reset to null
        // whenever the entity has no cache.
        if (this.object.getCache() == null) this.customizations = null;
        else {
            if (this.customizations == null) this.customizations = new CustomCache();
            this.customizations.set(this.object.getCache());
        }
        // Customizations are copied before the base update, so both parts of the record are filled
        // by the time super.update returns.
        super.update(rec);
    }

    @Override
    public BattleEntityPatchworkRA createNext() {
        return new BattleEntityPatchworkRA(this.id, this.object);
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof BattleEntityPatchworkRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityPatchworkRA)) return false;
        BattleEntityPatchworkRA other = (BattleEntityPatchworkRA) o;
        if (!other.canEqual(this)) return false;
        // super.equals receives o, so the inherited patchwork state is checked before the
        // customizations.
        if (!super.equals(o)) return false;
        return this.customizations == null ? other.customizations == null : this.customizations.equals(other.customizations);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 59 + (this.customizations == null ? 43 : this.customizations.hashCode());
    }
}
