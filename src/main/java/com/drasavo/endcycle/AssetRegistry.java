/*
 * Queues one vertex shader file per shader type on the asset manager.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.drasavo.endcycle.engine.shaders.ShaderType;

/**
 * The files the game loads through the asset manager: the shader programs, queued with the other
 * data so the loading screen waits for them. DEFAULT is the batch's own shader and has no file.
 */
public class AssetRegistry {

    public static void load(AssetManager assets) {
        for (ShaderType type : ShaderType.values()) {
            // A type whose filename is "glow" maps to shaders/glow.vert.
            String path = "shaders/" + type.getFilename() + ".vert";
            // The loaded check keeps a second call from queueing the same file again.
            if (type != ShaderType.DEFAULT && !assets.isLoaded(path, ShaderProgram.class)) {
                assets.load(path, ShaderProgram.class);
            }
        }
    }
}
