/*
 * Plays one sound through a screen after each of several countdowns runs out.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.sound.SoundInfo;

public class DelayedSound {

	public final float[] delays;

	public SoundInfo sound;
	public BaseScreen listener;

	public DelayedSound(SoundInfo sound, float... delays) {
		this.sound = sound;
		this.delays = delays;
	}

	/**
	 * Sets the {@code sound} that should be played.
	 */
	public void setSound(SoundInfo sound) {
		this.sound = sound;
	}

	public SoundInfo getSound() {
		return sound;
	}

	public void setListener(BaseScreen listener) {
		this.listener = listener;
	}

	/**
	 * Each positive delay drops by delta and plays once on reaching zero: 0.5 with steps of 0.3
	 * plays on the second step. Needs a listener set first.
	 */
	public boolean advance(float delta) {
		boolean played = false;
		for (int i = 0; i < delays.length; i++) {
			if (delays[i] > 0f) {
				delays[i] -= delta;
				if (delays[i] <= 0f) {
					listener.playSound(sound);
					played = true;
				}
			}
		}
		return played;
	}
}
