/*
 * Scales signed 8-bit audio samples by gain + 1, clamps each one to the byte range, and writes
 * them into the PCM buffer.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.audio.listeners.MusicProcessor;

import java.nio.ByteBuffer;

public class GainMusicProcessor implements MusicProcessor {

	public float gain;

	public GainMusicProcessor(float gain) {
		this.gain = gain;
	}

	public void setGain(float gain) {
		this.gain = gain;
	}

	@Override
	public void process(byte[] audioData, int audioLength, ByteBuffer pcmData) {
		// Gain 0 leaves samples unchanged; with gain 0.5, sample 100 becomes 150 and is clamped to
		// 127.
		float multiplier = gain + 1;
		int i = 0;
		while (i < audioLength) {
			pcmData.put((byte) MathUtils.clamp(audioData[i++] * multiplier, Byte.MIN_VALUE, Byte.MAX_VALUE));
		}
	}

	@Override
	public void initialize(int audioLength) { }

}
