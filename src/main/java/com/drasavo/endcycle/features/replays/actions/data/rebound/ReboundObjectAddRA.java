/*
 * Records how a rebound object was built and rebuilds it during playback. The parent is stored as
 * a recorder id and not as a reference, so create looks it up through the player at playback time.
 * Of the hit property only the shader and the element are kept, and create builds a new
 * HitProperty from them. An info action for the active state is attached under the same id.
 */
package com.drasavo.endcycle.features.replays.actions.data.rebound;

import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.rebound.info.ReboundObjectActiveRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.features.vocs.VocElement;

public class ReboundObjectAddRA extends AddRA<ReboundObject> {

    /**
     * Recorder id of the parent object. create resolves it through the player and casts the result
     * to BattleEntity.
     */
    public Long parent;

    public DrawableState drawable;

    public int xTile;
    public int yTile;

    public float yOffset;

    public float speed;
    public float radius;
    public float timeOffset;

    public ShaderType shader;
    public VocElement element;

    public boolean shadow;

    public ReboundObjectAddRA() {
    }

    public ReboundObjectAddRA(ReplayRecorder recorder, ReboundObject object) {
        super(recorder, object);

        this.parent = recorder.getId(object.getParent());

        this.drawable = object.getDrawable();
        this.xTile = object.getXTile();
        this.yTile = object.getYTile();

        this.yOffset = object.getYOffset();

        this.speed = object.getSpeed();
        this.radius = object.getRadius();
        this.timeOffset = object.getTimeOffset();

        // Any other setting of the hit property is not recorded, and on playback it takes the
        // default of a new HitProperty.
        this.shader = object.getHitProperty().getShader();
        this.element = object.getHitProperty().getElement();

        this.shadow = object.getShadow();

        addInfo(recorder, new ReboundObjectActiveRA(id, object));
    }

    @Override
    public ReboundObject create(ReplayPlayer replayPlayer) {
        HitProperty property = new HitProperty();
        property.setShader(shader);
        property.setElement(element);
        // The cast requires the resolved parent to be a BattleEntity. Any other type throws
        // ClassCastException, while null passes through.
        ReboundObject ro = new ReboundObject((BattleEntity) replayPlayer.getObject(parent),
                property, drawable, xTile, yTile, yOffset, speed, radius, timeOffset, shadow);
        return ro;
    }
}
