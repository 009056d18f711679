/*
 * Snapshots where a particle effect sits. Update reads the offsets and anchor from the live effect
 * and turns the anchor into a recorder id. Apply writes them back and resolves that id through the
 * player.
 */
package com.drasavo.endcycle.features.replays.actions.data.boost.info;

import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.boost.BoostAnimInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

/**
 * Equality and hash use only the three recorded fields, not inherited ones such as id.
 */
@EqualsAndHashCode(callSuper = false)
public class BoostAnimPositionRA extends BoostAnimInfoRA {
    /**
     * Boxed Long, passed unchanged to player.getObject in apply.
     */
    public Long following;
    public float x;
    public float y;

    public BoostAnimPositionRA() {
    }

    public BoostAnimPositionRA(long id, ParticleEffect object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer player, ParticleEffect object) {
        object.setOffsetX(x);
        object.setOffsetY(y);
        object.setAnchor((SpriteEntity) player.getObject(following));
    }

    @Override
    public BoostAnimPositionRA createNext() {
        return new BoostAnimPositionRA(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        x = object.getOffsetX();
        y = object.getOffsetY();
        following = recorder.getId(object.getAnchor());
    }
}
