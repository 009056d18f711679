/*
 * Records a battle entity's ready flag, tint colour and party, and restores them on playback. The
 * tint is copied into a new Color when recorded, so later changes to the entity's Color object
 * don't alter the record.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class BattleEntityMiscRA extends EntityInfoRA {

    public boolean vital;
    public Color outline;
    public Party party;

    public BattleEntityMiscRA() {

    }

    public BattleEntityMiscRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        object.setReady(this.vital);
        object.setTint(this.outline);
        object.setParty(this.party);
    }

    @Override
    public void update(ReplayRecorder rec) {
        this.vital = this.object.isReady();
        // A null tint stays null instead of being copied, and apply passes that null back through
        // setTint.
        this.outline = this.object.getTint()==null ? null : new Color(this.object.getTint());
        this.party = this.object.getParty();
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityMiscRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityMiscRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityMiscRA)) return false;
        BattleEntityMiscRA other = (BattleEntityMiscRA) o;
        if (!other.canEqual(this)) return false;
        // Party equality uses Party.equals; a null party equals only another null.
        if (this.party == null ? other.party != null : !this.party.equals(other.party)) return false;
        if (this.vital != other.vital) return false;
        return this.outline == null ? other.outline == null : this.outline.equals(other.outline);
    }

    @Override
    public int hashCode() {
        // Null fields hash to 43. Example: party null and vital true give (43+59)*59+79=6097,
        // which is then multiplied by 59 and added to the outline's hash.
        int result = ((this.party == null ? 43 : this.party.hashCode()) + 59) * 59 + (this.vital ? 79 : 97);
        return result * 59 + (this.outline == null ? 43 : this.outline.hashCode());
    }
}
