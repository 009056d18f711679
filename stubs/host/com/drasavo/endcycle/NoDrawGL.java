/*
 * Stand-in for the device's OpenGL ES driver, which Robolectric cannot give libGDX: a GL20 (and the GL10 that the
 * surface callbacks of AndroidGraphics are handed) that draws nothing. It hands out ids for textures, buffers,
 * framebuffers, renderbuffers, shaders, programs and uniform and attribute locations, and reports every shader
 * compiled, every program linked and every framebuffer complete. Other calls do nothing and answer 0, false or "".
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class NoDrawGL implements InvocationHandler {
	private int lastId;

	public static GL20 newGL20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new NoDrawGL());
	}

	public static GL10 newGL10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new NoDrawGL());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
		// Location lookups give a new number on every call, even for a name asked before, where a
		// driver returns the same location each time.
		case "glCreateShader": case "glCreateProgram": case "glGetUniformLocation": case "glGetAttribLocation":
			return ++lastId;
		case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers":
			if (args[1] instanceof IntBuffer) {
				IntBuffer ids = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) {
					ids.put(ids.position() + i, ++lastId);
				}
			}
			return null;
		case "glGetShaderiv": case "glGetProgramiv":
			int name = (Integer) args[1];
			boolean done = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS;
			((IntBuffer) args[2]).put(0, done ? GL20.GL_TRUE : 0);
			return null;
		case "glCheckFramebufferStatus":
			return GL20.GL_FRAMEBUFFER_COMPLETE;
		case "toString":
			return "NoDrawGL";
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		}
		Class<?> type = method.getReturnType();
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		if (type == String.class) return "";
		return null;
	}
}
