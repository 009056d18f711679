/*
 * Thin libGDX ShaderProgram subclass whose two constructors hand vertex and fragment shader
 * sources, as strings or file handles, straight to the parent.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class CustomShaderProgram extends ShaderProgram
{
	public CustomShaderProgram(final String vertexShader, final String fragmentShader)
	{
		super(vertexShader, fragmentShader);
	}
	
	public CustomShaderProgram(final FileHandle vertexShader, final FileHandle fragmentShader)
	{
		super(vertexShader, fragmentShader);
	}
}
