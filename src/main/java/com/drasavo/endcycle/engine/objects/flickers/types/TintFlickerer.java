/*
 * Switches the tint back and forth between a fixed flicker colour and white, toggling each time
 * the update deltas add up to SHIFT_TIME. Both start and stop show white and preset shift to
 * SHIFT_TIME, so the first update after either of them shows the flicker colour.
 */
package com.drasavo.endcycle.engine.objects.flickers.types;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class TintFlickerer implements TintShifter {

	public static final float SHIFT_TIME = .02f;

	public Color flicker;

	public transient boolean shifted;
	public transient float shift;

	public TintFlickerer() {
		this(0, 0, 0, 0);
	}

	public TintFlickerer(float r, float g, float b, float a) {
		this.flicker = new Color();
		flicker.r = r;
		flicker.g = g;
		flicker.b = b;
		flicker.a = a;
	}

	@Override
	public Color getTint() {
		return shifted ? flicker : Color.WHITE;
	}

	@Override
	public void start(EffectObject obj, float f) {
		shift = SHIFT_TIME;
		shifted = false;
	}

	@Override
	public void stop(EffectObject obj) {
		shift = SHIFT_TIME;
		shifted = false;
	}

	@Override
	public void update(EffectObject obj, float delta) {
		shift += delta;
		// This toggles at most once per call, so a long frame carries its surplus forward: from
		// shift 0.02, a delta of 0.05 leaves 0.05 after the subtraction.
		if (shift >= SHIFT_TIME) {
			shift -= SHIFT_TIME;
			shifted ^= true;
		}
	}

}
