/*
 * Records a portal with its anchor id, layer, comparison key, position, reversed flag and max
 * life, and registers an info action for its active state and tint. On playback, create looks the
 * anchor up by id, casts it to SpriteEntity, and passes these values in that order to the
 * BattlePortal constructor.
 */
package com.drasavo.endcycle.features.replays.actions.data.portal;

import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.portal.info.AttackPortalActiveRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class AttackPortalAddRA extends AddRA<BattlePortal> {
    public AttackPortalAddRA() {}
    public AttackPortalAddRA(ReplayRecorder recorder, BattlePortal object) {
        super(recorder, object);
        parent = recorder.getId(object.getAnchor());
        layer = object.getLayer();
        comparisonKey = object.getComparisonKey();
        x = object.getX();
        y = object.getY();
        flipX = object.isReversed();

        // time holds the portal's maximum life taken at recording, not its elapsed time.
        time = object.getMaxLife();

        addInfo(recorder, new AttackPortalActiveRA(id, object));
    }


    public Long parent;

    public byte layer;
    public float comparisonKey;
    public float x, y;
    public boolean flipX;
    public float time;

    @Override
    public BattlePortal create(ReplayPlayer p) {
        return new BattlePortal((SpriteEntity) p.getObject(parent), layer, comparisonKey, x, y, flipX, time);
    }
}
