/*
 * Records the tile of a simple attack object and rebuilds the object during playback from a new
 * DrawableState, a null second argument and that tile. The constructor attaches three info actions
 * under the same id, for drawable, position and shader, so this action needs to hold nothing
 * beyond the tile.
 */
package com.drasavo.endcycle.features.replays.actions.data.simple;

import com.drasavo.endcycle.SimpleAttackObject;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.info.SimpleAttackObjectDrawableRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.info.SimpleAttackObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.info.SimpleAttackObjectShaderRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class SimpleAttackObjectAddRA extends AddRA<SimpleAttackObject> {

    public int xTile;
    public int yTile;

    public SimpleAttackObjectAddRA() {
    }

    public SimpleAttackObjectAddRA(ReplayRecorder recorder, SimpleAttackObject simpleAttackObject) {
        super(recorder, simpleAttackObject);

        xTile = simpleAttackObject.getXTile();
        yTile = simpleAttackObject.getYTile();

        // All three info actions share this action's id, so each of them refers to the same
        // recorded object.
        addInfo(recorder, new SimpleAttackObjectDrawableRA(id, simpleAttackObject));
        addInfo(recorder, new SimpleAttackObjectPositionRA(id, simpleAttackObject));
        addInfo(recorder, new SimpleAttackObjectShaderRA(id, simpleAttackObject));
    }

    @Override
    public SimpleAttackObject create(ReplayPlayer replayPlayer) {
        // Only the tile is restored here. Appearance, exact position and shader are left to the
        // three info actions.
        return new SimpleAttackObject(new DrawableState(), null, xTile, yTile);
    }
}
