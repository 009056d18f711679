/*
 * Drives a tint that rises from white to its colour and falls back. start resets the clock and
 * sets the length, update moves the clock forward but not past that length, and getTint computes
 * the blend on each call.
 */
package com.drasavo.endcycle.engine.objects.flickers.types;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.engine.proguard.KeepClass;

/**
 * Tints towards a colour and back once over the time given to start: white at both ends, the
 * colour halfway.
 */
@KeepClass
public class ModulateTint implements TintShifter {

	public Color color;

	public transient float time;
	public transient float current;
	public transient Color tint = new Color();

	public ModulateTint() {
		this(Color.WHITE);
	}

	public ModulateTint(Color color) {
		this.color = new Color(color);
	}

	@Override
	public Color getTint() {
		// A length of zero or less counts as finished, which gives white and avoids dividing by
		// zero.
		float progress = time <= 0 ? 1 : current / time;
		// Triangle curve: progress 0 or 1 gives 0 and 0.5 gives 1; e.g. progress 0.25 gives 0.5.
		float amount = 1 - Math.abs(2 * progress - 1);
		// The same Color object is reused and returned, so its value changes on the next call.
		return tint.set(Color.WHITE).lerp(color, amount);
	}

	@Override
	public void start(EffectObject obj, float f) {
		current = 0;
		time = f;
	}

	@Override
	public void stop(EffectObject obj) {
	}

	@Override
	public void update(EffectObject obj, float delta) {
		current = Math.min(current + delta, time);
	}
}
