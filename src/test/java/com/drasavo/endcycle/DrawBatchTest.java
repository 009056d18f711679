/*
 * Tests DrawBatch without a real display. A class-wide setup loads the natives, installs the
 * no-draw GL and puts in proxies for Gdx.app and Gdx.graphics. Each test then checks the batch's
 * state: its nesting of frame buffers and begin/end calls, the projection it switches to, and the
 * scissor boxes it pushes under its scale.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

public class DrawBatchTest {

	/** A 200 x 100 screen with the no-draw GL. */
	@BeforeClass
	public static void screen() {
		GdxNativesLoader.load();
		Gdx.gl = Gdx.gl20 = NoDrawGL.newGL20();
		// Only equals and hashCode get real answers from this Application; every other call
		// returns null.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
				(p, m, a) -> m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == a[0] : null);
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class}, (p, m, a) -> {
			// Any method whose name ends in Width answers 200 and any ending in Height answers
			// 100, which covers the back-buffer and the logical sizes alike.
			if (m.getName().endsWith("Width")) return 200;
			if (m.getName().endsWith("Height")) return 100;
			return m.getReturnType() == boolean.class ? false : m.getReturnType() == float.class ? 0f : null;
		});
	}

	@Test
	public void frameBuffersNestAndOnlyTheLastEndEndsTheBatch() {
		DrawBatch batch = new DrawBatch();
		FrameBuffer buffer = new FrameBuffer(Pixmap.Format.RGBA8888, 64, 32, false);
		// A copy of the screen projection, taken before begin, to compare with after the buffer is
		// left.
		Matrix4 screen = new Matrix4(batch.getProjectionMatrix());

		batch.begin();
		batch.begin(buffer);
		// Drawing now happens in the buffer's pixels: its top right corner is the top right of the target.
		assertEquals(1, new Vector3(64, 32, 0).prj(batch.getProjectionMatrix()).x, 1e-5);
		batch.begin();
		batch.end();
		// After the first end the batch still draws, and its projection is the screen's again;
		// only the second end stops the batch.
		assertTrue(batch.isDrawing());
		assertArrayEquals(screen.val, batch.getProjectionMatrix().val, 1e-6f);
		batch.end();
		assertFalse(batch.isDrawing());

		batch.begin(buffer);
		assertSame(buffer, batch.getFrameBuffer());
		// The second call straight after returns null, so getFrameBuffer hands out the buffer only
		// once.
		assertNull(batch.getFrameBuffer());
		batch.end();
	}

	@Test
	public void clipBoxesAreTargetPixelsUnderTheTransformAndNest() {
		DrawBatch batch = new DrawBatch();
		batch.begin();
		batch.setScale(2, 2);
		batch.beginClip(10, 5, 20, 10);
		// At scale 2 the box 10, 5, 20, 10 becomes 20, 10, 40, 20 in target pixels.
		assertEquals(new Rectangle(20, 10, 40, 20), ScissorStack.peekScissors());
		batch.clipRect(0, 0, 20, 10);
		// clipRect 0, 0, 20, 10 scales to 0, 0, 40, 20; its overlap with 20, 10, 40, 20 is 20, 10,
		// 20, 10, so the inner box is the intersection.
		assertEquals(new Rectangle(20, 10, 20, 10), ScissorStack.peekScissors());
		batch.endClip();
		batch.endClip();
		assertNull(ScissorStack.peekScissors());
		// An empty box pushes nothing, and its end leaves the outer clip alone.
		batch.beginClip(10, 5, 20, 10);
		batch.pushClip(0, 0, 0, 0);
		batch.popClip();
		assertNotNull(ScissorStack.peekScissors());
		batch.end();
		// end also removes the clip still left open by the beginClip above.
		assertNull(ScissorStack.peekScissors());
	}
}
