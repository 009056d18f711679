/*
 * Stand-in for com.google.android.gles_jni.GLImpl of android-all, the GL10 binding to the device's OpenGL ES
 * driver. The real class loads native code when EGL10's constants are made, which Robolectric cannot do; libGDX
 * never draws through it, so this one is empty.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

public class GLImpl implements GL {
}
