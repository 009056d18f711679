/*
 * Records frames at twice the screen size into preallocated byte arrays used as a ring, and serves
 * the GIF and screenshot keys. update, called each frame with the batch, first takes any pending
 * screenshot. It then pauses while a GIF task still holds frames, or else adds captureRate times
 * delta to an accumulator and captures one frame into the slot at readIndex per whole unit.
 * readIndex is the next slot to write and filledCount how many slots hold frames, and saveGif and
 * update lock on the same frames list. Recording starts off, because defaultFrameCount is 0 and
 * Android always forces 0; configure sets a length.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

/**
 * Keeps a ring buffer of scaled screen captures of the game. The GIF key writes them into a GIF
 * and the screenshot key saves the screen, both under Pictures on external storage.
 */
public class FrameRecorder implements InputListener {
	public static final int SCALE = 2;
	public static FrameRecorder instance;
	public int captureRate;
	public int width, height;
	public List<byte[]> frames;
	public int readIndex;
	public int filledCount;
	public double accumulator;
	public FrameBuffer frameBuffer;
	public ByteBuffer buffer;
	public GifRecorder pendingTask;
	public boolean screenshotPending;

	public FrameRecorder() {
		captureRate = 50;
		instance = this;
		width = ScreenMetrics.getWidth() * SCALE;
		height = ScreenMetrics.getHeight() * SCALE;
		frames = new ArrayList<>();
		recreateFrameBuffer();
		setFrameCount(defaultFrameCount());
		InputManager.addListener(this);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (event.isPressed() && event.matchesKey(KeyCode.GIF)) {
			return saveGif();
		}
		if (event.isPressed() && event.matchesKey(KeyCode.SCREENSHOT)) {
			// Taken after the next frame is drawn, while the screen holds it.
			screenshotPending = true;
			return true;
		}
		return false;
	}

	/**
	 * Hands the recorded frames, oldest first, to a GifRecorder on a thread of its own; capturing
	 * waits until it has taken them all. False when nothing is recorded or a GIF is being written.
	 */
	public boolean saveGif() {
		if (!hasFrames() || filledCount == 0 || pendingTask != null) {
			return false;
		}
		GifRecorder task = new GifRecorder(filledCount, captureRate, width, height);
		synchronized (frames) {
			// Steps back filledCount slots from readIndex, wrapping. With 100 slots, readIndex 30
			// and all 100 filled, the oldest is 30; with readIndex 20 and 20 filled, it is 0.
			int oldest = (readIndex - filledCount + frames.size()) % frames.size();
			for (int i = 0; i < filledCount; i++) {
				task.pendingFrames.add(frames.get((oldest + i) % frames.size()));
			}
		}
		pendingTask = task;
		new Thread(task, "GIF Maker").start();
		return true;
	}

	/**
	 * Saves what the screen shows as "Pictures/EndCycle VS/EndCycle Screenshot <time>.png", with a
	 * counter before the extension when that name is taken.
	 */
	public FileHandle saveScreenshot() {
		String baseName = "Pictures/EndCycle VS/EndCycle Screenshot " + ReplayTimestamps.now();
		FileHandle file = Gdx.files.external(baseName + ".png");
		for (int counter = 0; file.exists(); counter++) {
			file = Gdx.files.external(baseName + " " + counter + ".png");
		}
		Pixmap pixmap = ScreenCapture.capture();
		// The capture's rows come bottom first.
		PixmapIO.writePNG(file, pixmap, Deflater.DEFAULT_COMPRESSION, true);
		pixmap.dispose();
		return file;
	}

	public int defaultFrameCount() {
		return 0;
	}

	public void setFrameCount(int count) {
		if(Gdx.app.getType() == Application.ApplicationType.Android) count = 0;

		// Lower the frame count until all frames fit into the available memory
		boolean fit = false;
		while (count > 0 && !fit) {
			// The long cast makes the whole product 64-bit, since 1280×500×720×3 overflows int.
			// Each 1280×720 frame takes 2,764,800 bytes, so 500 frames plus 6,000,000 need about
			// 1.39 GB. With 512 MiB of heap, the count steps down by a captureRate of 50 to 150,
			// the first value that fits.
			fit = (((long) width * count * height * 3) + 6000000) < Runtime.getRuntime().maxMemory();
			if (!fit) {
				count = Math.max(0, count - captureRate);
			}
		}



		readIndex = 0;
		filledCount = 0;

		if (count == 0) {
			frames = null;
			System.gc();
		} else if (frames == null) {
			frames = new ArrayList<>(count);
			fillFrames(frames, count);
		} else {
			if (count != frames.size()) {
				if (frames.size() < count) {
					fillFrames(frames, count);
				} else {
					for (int i = frames.size() - count; i > 0; i--) {
						frames.remove(0);
					}
					System.gc();
				}
			}
		}

		// Runs last so that a frame buffer and pixel buffer exist once frames do. It rebuilds only
		// when none exists or the size differs.
		recreateFrameBuffer();
	}

	public void configure(int seconds, int captureRate) {
		this.captureRate = captureRate;
		setFrameCount(seconds * captureRate);
	}

	public float getFillRatio() {
		// Gives capacity in seconds, not a fraction: 500 slots at 50 captures a second return 10.
		return frames == null ? 0 : ((float) frames.size() / captureRate);
	}

	public boolean hasFrames() {
		return frames != null && frames.size() > 0;
	}

	public void clearFrames() {
		if (hasFrames()) {
			int size = frames.size();
			frames.clear();
			System.gc();
			setFrameCount(size);
			filledCount = 0;
			readIndex = 0;
		}
	}

	public boolean recreateFrameBuffer() {
		if (frameBuffer == null || (frameBuffer.getWidth() != width || frameBuffer.getHeight() != height)) {
			releaseFrameBuffer();
			if (hasFrames()) {
				// Three bytes a pixel for RGB888. Both buffers are allocated only when frames
				// exist.
				buffer = ByteBuffer.allocateDirect(width * height * 3);
				frameBuffer = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
			}

			// True whenever a rebuild was due, even if nothing was allocated; resize relies on
			// this to reallocate frames.
			return true;
		}

		return false;
	}

	public void releaseFrameBuffer() {
		buffer = null;
		if (frameBuffer != null) {
			frameBuffer.dispose();
			frameBuffer = null;
		}
	}

	public void fillFrames(List<byte[]> list, int count) {
		int needed = count - list.size();
		for (int i = needed; i > 0; i--) {
			list.add(ReplayTimestamps.allocateFrame(width, height));
		}
	}

	public void update(DrawBatch batch, float delta) {
		if (screenshotPending) {
			screenshotPending = false;
			saveScreenshot();
		}
		if (!hasFrames()) {
			return;
		}
		if (pendingTask != null) {
			if (pendingTask.hasNoFrames()) {
				pendingTask = null;
			}

			return;
		}

		accumulator += captureRate * delta;
		// At 50 captures a second and 16 ms frames, the first frame adds 0.8 and captures nothing.
		// The next reaches 1.6, captures one frame and keeps 0.6. A null capture still spends its
		// unit but leaves readIndex on the same slot.
		while (accumulator >= 1) {
			synchronized (frames) {
				byte[] frame = captureFrame(batch, frames.get(readIndex));
				accumulator--;
				if (frame != null) {
					readIndex = (readIndex + 1) % frames.size();
					filledCount = Math.min(filledCount + 1, frames.size());
				}
			}
		}
	}

	public byte[] captureFrame(DrawBatch batch, byte[] output) {
		if (!batch.isDrawing()) {
			GLFrameBuffer src = ScreenMetrics.instance.getRenderer().getFrameBuffer();
			if (src == null) {
				return null;
			}
			batch.begin();
			batch.beginFrameBuffer(frameBuffer);
			// The negative height draws the source flipped vertically into the frame buffer.
			float x = 0, y = frameBuffer.getHeight(), w = frameBuffer.getWidth(), h = -y;
			batch.setColor(Color.WHITE);
			Texture source = (Texture) src.getColorBufferTexture();

			int sourceW = source.getWidth(), sourceH = source.getHeight();
			// Letterbox the screen when its orientation differs from the recording
			if ((width < height) != (sourceW < sourceH)) {
				// Recording 720×1280 from a 1280×720 screen gives h = −405 and y = 842.5, a band
				// centred vertically. The other way round gives w = 405 and x = 437.5, a band
				// centred horizontally.
				if (sourceH < sourceW) {
					h = -(((float) sourceH / sourceW) * frameBuffer.getWidth());
					y = (frameBuffer.getHeight() + h) * 0.5f - h;
				} else {
					w = ((float) sourceW / sourceH) * frameBuffer.getHeight();
					x = (frameBuffer.getWidth() - w) * 0.5f;

				}

				batch.clearBuffer();
			}
			Texture.TextureFilter minFilter = source.getMinFilter(), magFilter = source.getMagFilter();
			// Nearest filtering is set only for this draw, and the texture's own filters are
			// restored right after.
			source.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			batch.draw(source, x, y, w, h);
			source.setFilter(minFilter, magFilter);
			// Flushing before readPixels, while the frame buffer is still bound, makes the read
			// see this draw.
			batch.flush();

			ReplayTimestamps.readPixels(buffer, output, 0, 0, width, height);
			batch.endFrameBuffer();
			batch.end();
		}

		return output;
	}

	public void resize(int screenWidth, int screenHeight) {
		width = screenWidth * SCALE;
		height = screenHeight * SCALE;
		if (recreateFrameBuffer()) {
			clearFrames();
		}
	}

	public void release() {
		releaseFrameBuffer();
		if (frames != null) {
			frames.clear();
			System.gc();
		}
	}
}
