package com.drasavo.endcycle.engine.objects.flickers.types;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class FadeTintTo implements TintShifter {

	public static final float SHIFT_TIME = .02f;

	public static Color temp = new Color();

	public Color from;
	public Color to;

	public transient float time;
	public transient float current;

	public FadeTintTo() {
		this(Color.WHITE);
	}

	public FadeTintTo(float r, float g, float b, float a) {
		this(new Color(r, g, b, a));
	}

	public FadeTintTo(Color t) {
		this(Color.WHITE, t);
	}

	public FadeTintTo(Color f, Color t) {
		// from is copied but to is kept by reference, so later edits to the passed colour change
		// the fade target.
		from = new Color(f);
		to = t;
	}

	@Override
	public Color getTint() {
		// Returns the shared static temp, so the result is overwritten by the next call on any
		// instance and must be copied if kept; with time 0 the target colour is returned.
		return temp.set(from).lerp(to, time > 0 ? current / time : 1f);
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
		// Clamped so the lerp factor never exceeds 1; e.g. time 0.5, current 0.45, delta 0.1 gives
		// 0.5.
		current = Math.min(current + delta, time );
	}

}
