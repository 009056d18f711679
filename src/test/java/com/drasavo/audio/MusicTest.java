/*
 * Builds a short WAV in a temporary file whose sample values equal their indices, so reading the
 * first short of music.pcm tells where a fill began. The tests call fill() directly and check its
 * FillStatus and the buffer, for looping with and without the PCM cache and for a plain end.
 */
package com.drasavo.audio;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.audio.stream.FillStatus;
import com.drasavo.audio.stream.WavMusicStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.Assert.*;

public class MusicTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A mono 16-bit wav at 1000 Hz whose sample i is i.
	 */
	public Music music(int samples) throws Exception {
		ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
		// A 44-byte RIFF header: PCM format 1, one channel, 1000 samples a second, 2000 bytes a
		// second, 2-byte frames of 16 bits, then the data size.
		wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(1000).putInt(2000).putShort((short) 2).putShort((short) 16)
				.put("data".getBytes()).putInt(samples * 2);
		for (int i = 0; i < samples; i++) {
			wav.putShort((short) i);
		}
		FileHandle file = new FileHandle(folder.newFile());
		file.writeBytes(wav.array(), false);
		return new Music(new WavMusicStream(file));
	}

	@Test
	public void loopingResumesAtTheLoopPositionFromTheStreamAndFromTheCache() throws Exception {
		for (boolean cache : new boolean[]{false, true}) {
			Music music = music(3000);
			music.setCachePcm(cache);
			music.setLooping(true);
			// At 1000 Hz the loop position of 1 s is sample 1000, and the 3000 samples last 3 s.
			music.setLoopPosition(1f);

			assertEquals(FillStatus.Filled, music.fill());
			assertEquals(0, music.pcm.getShort(0));
			assertEquals(FillStatus.Filled, music.fill());
			assertEquals(2048, music.pcm.getShort(0));
			assertEquals(FillStatus.Looped, music.fill());
			// The looped fill starts at sample 1000 and runs up to sample 2047, which the
			// remaining byte count checks.
			assertEquals(1000, music.pcm.getShort(0));
			assertEquals((2048 - 1000) * 2, music.pcm.remaining());
			assertEquals(FillStatus.Filled, music.fill());
			assertEquals(2048, music.pcm.getShort(0));
			// cacheComplete is expected only in the run with caching on.
			assertEquals(cache, music.cacheComplete);
		}
	}

	@Test
	public void withoutLoopingTheMusicStopsAtTheEnd() throws Exception {
		Music music = music(100);
		// Set directly so that isPlaying can be seen to turn false at the end.
		music.playing = true;

		assertEquals(FillStatus.Filled, music.fill());
		assertEquals(FillStatus.End, music.fill());
		assertFalse(music.isPlaying());
		assertEquals(0, music.pcm.remaining());
	}
}
