/*
 * Lists the shader variants. Each holds the base filename string passed to its constructor,
 * readable directly or through getFilename.
 */
package com.drasavo.endcycle.engine.shaders;

public enum ShaderType {

    DEFAULT("default"),
    RECOLOR("recolor"),
    GRAYSCALE("grayscale"),
    INVERT("invert");

    public final String filename;

    ShaderType(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }
}
