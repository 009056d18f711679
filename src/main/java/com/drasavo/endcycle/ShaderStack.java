/*
 * Keeps two parallel arrays, types and loaded programs, that always grow and clear together, so
 * one index names the same shader in both. begin puts the top program on the batch and remembers
 * the batch's previous shader; end puts that one back, so the two calls must bracket the drawing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.badlogic.gdx.utils.Array;

/**
 * The shaders an object is drawn with; the last one added is used between begin and end.
 * Programs are loaded from shaders/&lt;name&gt;.vert and .frag through the asset manager.
 */
public class ShaderStack {
    public final Array<ShaderType> types = new Array<>();
    public final Array<ShaderProgram> programs = new Array<>();
    public ShaderProgram previous;
    public boolean begun;

    public void add(AssetManager assets, ShaderType type) {
        if (type == null) {
            return;
        }
        types.add(type);
        // DEFAULT is stored with a null program, so begin then leaves the batch's shader as it is.
        programs.add(type == ShaderType.DEFAULT ? null : load(assets, type));
    }

    /**
     * Replaces all shaders by the given one (none for null).
     */
    public void set(AssetManager assets, ShaderType type) {
        types.clear();
        programs.clear();
        add(assets, type);
    }

    /**
     * The shader in use; DEFAULT when there is none.
     */
    public ShaderType getShader() {
        return types.size == 0 ? ShaderType.DEFAULT : types.peek();
    }

    public void begin(DrawBatch batch) {
        ShaderProgram program = programs.size == 0 ? null : programs.peek();
        // begun records whether begin changed the shader, so end restores only what begin
        // replaced.
        begun = program != null;
        if (begun) {
            previous = batch.getShader();
            batch.setShader(program);
        }
    }

    public void end(DrawBatch batch) {
        if (begun) {
            batch.setShader(previous);
            begun = false;
        }
    }

    public static ShaderProgram load(AssetManager assets, ShaderType type) {
        String path = "shaders/" + type.getFilename() + ".vert";
        if (!assets.isLoaded(path, ShaderProgram.class)) {
            assets.load(path, ShaderProgram.class);
            // Loading is finished at once so the program can be returned now; later calls for the
            // same shader reuse the loaded asset.
            assets.finishLoadingAsset(path);
        }
        return assets.get(path, ShaderProgram.class);
    }
}
