/*
 * Captures the shader a sprite currently draws with and restores it on replay. Update reads it
 * through the sprite's shader holder, while apply sets it directly on the target sprite.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class ObjectShaderRA extends ObjectInfoRA {
    /**
     * Stays null in a snapshot built by createNext or the no-argument constructor until update
     * runs.
     */
    public ShaderType shader;

    public ObjectShaderRA() {
    }

    public ObjectShaderRA(long id, SpriteEntity object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        shader = object.getShaders().getShader();
    }

    @Override
    public void apply(ReplayPlayer player, SpriteEntity object) {
        // Replay draws the target with the recorded shader alone, as it was drawn when recorded.
        object.setShader(shader);
    }

    @Override
    public ObjectInfoRA createNext() {
        // The fresh snapshot keeps the same id and tracked sprite but holds no shader until it is
        // updated.
        return new ObjectShaderRA(id, object);
    }

}
