/*
 * Snapshots the shader and color of a simple attack object. update reads both values from the
 * tracked object into this action, copying the color into a Color owned by the action, and apply
 * passes them to the target. Equality and hashing use both fields.
 */
package com.drasavo.endcycle.features.replays.actions.data.simple.info;

import java.util.Objects;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.SimpleAttackObject;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.simple.SimpleAttackObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class SimpleAttackObjectShaderRA extends SimpleAttackObjectInfoRA {

    public ShaderType shader;
    public Color color;

    public SimpleAttackObjectShaderRA() {
    }

    public SimpleAttackObjectShaderRA(long id, SimpleAttackObject ro) {
        super(id, ro);
    }

    public boolean canEqual(Object o) {
        return o instanceof SimpleAttackObjectShaderRA;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleAttackObjectShaderRA)) {
            return false;
        }
        SimpleAttackObjectShaderRA other = (SimpleAttackObjectShaderRA) o;
        if (!other.canEqual(this)) {
            return false;
        }
        return Objects.equals(this.shader, other.shader)
                && Objects.equals(this.color, other.color);
    }

    @Override
    public int hashCode() {
        // A null field counts as 43. With both fields null the result is (59 + 43) * 59 + 43 =
        // 6061.
        int result = 59 + (shader == null ? 43 : shader.hashCode());
        return result * 59 + (color == null ? 43 : color.hashCode());
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, SimpleAttackObject object) {
        // The shader goes through addShader while the color goes through setColor, and a null
        // color is passed on as it is.
        object.addShader(shader);
        object.setColor(color);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        // The shader value is kept as it is read, while the color is copied below.
        this.shader = object.getShader();
        // A null color on the object clears the snapshot. Otherwise this action's Color is created
        // once and then overwritten through set, so it never shares the Color instance of the
        // object.
        if (object.getColor() == null) {
            this.color = null;
        } else {
            if (this.color == null) {
                this.color = new Color();
            }
            this.color.set(object.getColor());
        }
    }

    @Override
    public SimpleAttackObjectShaderRA createNext() {
        // The new action starts with a null shader and color, so its first update with a color
        // allocates its own Color.
        return new SimpleAttackObjectShaderRA(id, object);
    }
}
