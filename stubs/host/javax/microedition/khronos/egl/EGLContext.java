/*
 * Stand-in for javax.microedition.khronos.egl.EGLContext of android-all, whose getEGL() hands out the device's EGL
 * (native code that Robolectric cannot run). Here getEGL() answers an EGL10 with one display and one config, so
 * libGDX's AndroidGraphics.checkGL20 finds OpenGL ES 2.0; it makes no surfaces or contexts.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = new OneConfigEGL();

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();

	static final class OneConfigEGL implements EGL10 {
		final EGLDisplay display = new EGLDisplay() {};
		final EGLConfig config = new EGLConfig() {};

		public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
			if (configs != null && size > 0) {
				configs[0] = config;
			}
			// Reports one match whatever the attributes ask for, where a device's EGL counts only
			// the configs that meet them.
			count[0] = 1;
			return true;
		}

		public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
			return eglChooseConfig(display, null, configs, size, count);
		}

		public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
			// Every attribute of the config reads 0, where a device reports the config's real
			// sizes and flags.
			value[0] = 0;
			return true;
		}

		public EGLDisplay eglGetDisplay(Object nativeDisplay) {
			return display;
		}

		public EGLDisplay eglGetCurrentDisplay() {
			return display;
		}

		public boolean eglInitialize(EGLDisplay display, int[] version) {
			if (version != null) {
				version[0] = 1;
				version[1] = 4;
			}
			return true;
		}

		public boolean eglTerminate(EGLDisplay display) {
			return true;
		}

		public int eglGetError() {
			return EGL_SUCCESS;
		}

		public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
			return false;
		}

		public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
			// No context is ever made, unlike a device's EGL, which returns a new one.
			return EGL_NO_CONTEXT;
		}

		public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
			return EGL_NO_SURFACE;
		}

		public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
			return EGL_NO_SURFACE;
		}

		public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
			return EGL_NO_SURFACE;
		}

		public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
			return true;
		}

		public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
			return true;
		}

		public EGLContext eglGetCurrentContext() {
			return EGL_NO_CONTEXT;
		}

		public EGLSurface eglGetCurrentSurface(int readDraw) {
			return EGL_NO_SURFACE;
		}

		public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
			return false;
		}

		public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
			return false;
		}

		public String eglQueryString(EGLDisplay display, int name) {
			return "";
		}

		public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
			return false;
		}

		public boolean eglReleaseThread() {
			return true;
		}

		public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
			return true;
		}

		public boolean eglWaitGL() {
			return true;
		}

		public boolean eglWaitNative(int engine, Object bindTarget) {
			return true;
		}
	}
}
