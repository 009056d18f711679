/*
 * Construction sets up everything in one order: the activity, then the stub GL, then the
 * reflective handle on the frame time, and then the surface size. frame depends on that handle to
 * fix the time step. Tests reach the activity, the graphics and the game through its public
 * members.
 */
package com.drasavo.endcycle;

import android.os.Looper;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game on its Android host here, Robolectric (use it under RobolectricTestRunner): builds the launcher activity
 * as Android starts it, gives libGDX the no-draw GL of stubs/host, sizes the surface to the display (which creates
 * the game) and renders frames of 1/60 s game time each.
 */
public class GameHost {
	/**
	 * 1_000_000_000 / 60 gives 16,666,666 ns for one frame.
	 */
	public static final long FRAME_NANOS = 1_000_000_000L / 60;

	public final AndroidLauncher activity;
	public final AndroidGraphics graphics;
	public final GL10 gl10 = NoDrawGL.newGL10();
	public final Field lastFrameTime;

	public GameHost() throws ReflectiveOperationException {
		activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		GL20 gl20 = NoDrawGL.newGL20();
		graphics.setGL20(gl20);
		// Gdx.gl and Gdx.gl20 are set to the same stub, so code that calls GL through the static
		// fields also draws nothing.
		Gdx.gl = gl20;
		Gdx.gl20 = gl20;
		// The field is private to AndroidGraphics, so it is opened by reflection for frame to set.
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		// The surface is sized only after the GL swap, so the game created here already sees the
		// no-draw GL.
		graphics.onSurfaceChanged(gl10, display.widthPixels, display.heightPixels);
	}

	public AndroidGame game() {
		return (AndroidGame) activity.getApplicationListener();
	}

	/**
	 * Renders one frame, then runs what the frame posted to the Android main thread.
	 */
	public void frame() throws IllegalAccessException {
		// Setting the last frame time to one frame ago makes onDrawFrame measure a step of about
		// 1/60 s, however long the real frame took.
		lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		graphics.onDrawFrame(gl10);
		// Idling the main looper runs what the frame posted, before the next frame.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
