/*
 * Tests FrameRecorder in a fake 8 x 4 game with no real display. setUp puts in interface stubs for
 * Gdx.graphics and Gdx.app, clears the static InputManager state, and builds a ScreenMetrics whose
 * surface stub returns a frame buffer. press sends a key to the input listeners and returns
 * whether one of them took it. The GIF is read back from the Pictures folder under the temporary
 * root.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.drasavo.endcycle.engine.input.InputType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static org.junit.Assert.*;

public class FrameRecorderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, Object answer) {
		// Stub behaviour: equals and hashCode go by identity. Any method whose return type fits
		// answer returns it; the others return false, 8, 0f or null by their return type.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
			Class<?> r = m.getReturnType();
			if (m.getName().equals("equals")) return p == args[0];
			if (m.getName().equals("hashCode")) return System.identityHashCode(p);
			if (r.isInstance(answer)) return answer;
			if (r == boolean.class) return false;
			if (r == int.class) return 8;
			if (r == float.class) return 0f;
			return null;
		});
	}

	/** An 8 x 4 game whose frame is drawn into a buffer, with the no-draw GL and files in the folder. */
	@Before
	public void setUp() {
		GdxNativesLoader.load();
		Gdx.gl = Gdx.gl20 = NoDrawGL.newGL20();
		Gdx.graphics = stub(Graphics.class, null);
		// Android is the default here; only the GIF test switches to Desktop.
		Gdx.app = stub(Application.class, Application.ApplicationType.Android);
		new TempFiles(folder.getRoot());
		InputManager.allListeners.clear();
		InputManager.activeListeners.clear();
		InputManager.inputMapper.reset();
		ScreenMetrics game = new ScreenMetrics(8, 4, false) {
			public RenderSurface createSurface(DrawBatch batch) { return null; }
			public AssetLoader createFilePicker() { return null; }
			public Button createSignInButton() { return null; }
			public void requestPurchase() { }
			public boolean hasNoPurchase() { return true; }
		};
		// Any surface method returning a FrameBuffer gives this 8 x 4 buffer.
		game.surface = stub(RenderSurface.class, new FrameBuffer(Pixmap.Format.RGBA8888, 8, 4, false));
	}

	@After
	public void tearDown() {
		InputManager.removeListener(FrameRecorder.instance);
	}

	/** The keyboard key DefaultKeyBindings binds to GIF. */
	static final int GIF_KEY = 254;

	static boolean press(int key) {
		// The result of dispatchToListeners is what the tests take as whether a listener consumed
		// the key.
		return InputManager.dispatchToListeners(listener -> listener.triggerButton(new InputEvent(key, InputType.PRESSED)));
	}

	File[] pictures() {
		File[] files = new File(folder.getRoot(), "Pictures/EndCycle VS").listFiles();
		// listFiles gives null while the folder does not exist, which is turned into an empty
		// array.
		return files == null ? new File[0] : files;
	}

	@Test
	public void gifKeyWritesTheCapturedSecondsAsAGif() throws Exception {
		Gdx.app = stub(Application.class, Application.ApplicationType.Desktop);
		FrameRecorder recorder = new FrameRecorder();
		// Per the assertion below, 5 frames a second over 0.6 s capture three frames.
		recorder.configure(1, 5);
		recorder.update(new DrawBatch(), 0.6f);

		assertTrue(press(GIF_KEY));
		// The GIF is written on a thread named GIF Maker; joining it ensures the file is complete
		// before it is read.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("GIF Maker")) thread.join();
		}
		File[] gifs = pictures();
		assertEquals(1, gifs.length);
		assertTrue(gifs[0].getName().matches("EndCycle Gif .*\\.gif"));
		ImageReader reader = ImageIO.getImageReadersBySuffix("gif").next();
		try (ImageInputStream in = ImageIO.createImageInputStream(gifs[0])) {
			reader.setInput(in);
			assertEquals("three frames captured at 5 per second in 0.6 s", 3, reader.getNumImages(true));
			assertEquals(16, reader.getWidth(0));
		}
	}

	@Test
	public void onAndroidNothingIsRecordedAndTheGifKeyPassesOn() {
		FrameRecorder recorder = new FrameRecorder();
		recorder.configure(5, 50);
		recorder.update(new DrawBatch(), 1f);

		// A full second of updates on Android leaves the recorder empty.
		assertEquals(0, recorder.getFillRatio(), 0);
		// false means no listener took the key, so it passes on to others.
		assertFalse(press(GIF_KEY));
		assertEquals(0, pictures().length);
	}
}
