/*
 * Records a battle entity's visibility flag and height offset and restores both on playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleEntityShadowRA extends EntityInfoRA {

    public boolean drawShadow;
    public float shadowOffsetY;

    public BattleEntityShadowRA() {

    }

    public BattleEntityShadowRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer play, BattleEntity object) {
        object.setVisible(this.drawShadow);
        object.setHeightOffset(this.shadowOffsetY);
    }

    @Override
    public void update(ReplayRecorder rec) {
        this.drawShadow = this.object.isVisible();
        this.shadowOffsetY = this.object.getHeightOffset();
    }

    @Override
    public EntityInfoRA createNext() {
        return new BattleEntityShadowRA(this.id, this.object);
    }

    public boolean canEqual(Object o) {
        return o instanceof BattleEntityShadowRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BattleEntityShadowRA)) return false;
        BattleEntityShadowRA other = (BattleEntityShadowRA) o;
        if (!other.canEqual(this)) return false;
        if (this.drawShadow != other.drawShadow) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, in line
        // with floatToIntBits in hashCode.
        return Float.compare(this.shadowOffsetY, other.shadowOffsetY) == 0;
    }

    @Override
    public int hashCode() {
        // Example: drawShadow true with offset 0.0f gives (79+59)*59+0=8142; an offset of -0.0f
        // hashes differently, since its bit pattern is not zero.
        return ((this.drawShadow ? 79 : 97) + 59) * 59 + Float.floatToIntBits(this.shadowOffsetY);
    }
}
