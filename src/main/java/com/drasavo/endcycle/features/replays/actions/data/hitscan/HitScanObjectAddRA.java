/*
 * Captures a hit-scan object's origin, range and turned flag when it is added during recording.
 * When the replay player calls create, it rebuilds an equivalent object from those values.
 */
package com.drasavo.endcycle.features.replays.actions.data.hitscan;

import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.hitscan.info.HitScanObjectVisualRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class HitScanObjectAddRA extends AddRA<HitScanObject> {
    public int originX, originY, rangeX, rangeY;
    public boolean turned;

    /**
     * Leaves every coordinate at 0 and turned at false until the fields are filled from outside.
     */
    public HitScanObjectAddRA() {
    }

    public HitScanObjectAddRA(ReplayRecorder recorder, HitScanObject object) {
        super(recorder, object);
        originX = object.getOriginX();
        originY = object.getOriginY();
        rangeX = object.getRangeX();
        rangeY = object.getRangeY();
        turned = object.isTurned();

        // Registering the visual info after super returns lets it share this action's id and track
        // the same object.
        addInfo(recorder, new HitScanObjectVisualRA(id, object));
    }

    @Override
    public HitScanObject create(ReplayPlayer player) {
        return new HitScanObject(originX, originY, rangeX, rangeY, turned);
    }
}
