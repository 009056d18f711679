/*
 * Snapshots the drawable state, shader and tint of a raining object while recording, and writes
 * them back onto an object during playback. update reads from the tracked object, while apply
 * writes to the object it is given. createNext starts a new action with the same id and object.
 * equals and hashCode look only at the three visual fields, so two snapshots with the same look
 * are equal whatever their ids.
 */
package com.drasavo.endcycle.features.replays.actions.data.raining.info;

import java.util.Objects;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.raining.RainingObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class RainingObjectVisualRA extends RainingObjectInfoRA {

    public DrawableState drawable;
    public ShaderType shader;
    public Color tint;

    public RainingObjectVisualRA() {
    }

    public RainingObjectVisualRA(long id, RainingObject object) {
        super(id, object);
    }

    /**
     * equals checks this on the other object, so a subclass can refuse equality and the relation
     * stays symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof RainingObjectVisualRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RainingObjectVisualRA)) {
            return false;
        }
        RainingObjectVisualRA other = (RainingObjectVisualRA) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(this.drawable, other.drawable)
                && Objects.equals(this.shader, other.shader)
                && Objects.equals(this.tint, other.tint);
    }

    @Override
    public int hashCode() {
        // A null field counts as 43, and each step multiplies by 59. For example, with all three
        // fields null the result is ((59+43)*59+43)*59+43.
        int result = 59 + (drawable == null ? 43 : drawable.hashCode());
        result = result * 59 + (shader == null ? 43 : shader.hashCode());
        return result * 59 + (tint == null ? 43 : tint.hashCode());
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, RainingObject object) {
        // Writes into the object's existing draw state through its set method, not by replacing
        // the draw state.
        object.getDrawState().set(drawable);
        object.setShader(shader);
        object.setTint(tint);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        // get receives the previous snapshot value as well as the current one. The shader, by
        // contrast, is read directly.
        this.drawable = get(this.drawable, object.getDrawState());
        this.shader = object.getShaderType();
        this.tint = get(this.tint, object.getTint());
    }

    @Override
    public RainingObjectVisualRA createNext() {
        // The new action's three fields start as null until update runs on it.
        return new RainingObjectVisualRA(id, object);
    }
}
