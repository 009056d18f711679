/*
 * Holds one Colour that update rebuilds as white lerped toward shift, by the factor
 * Interpolations.triangleEase gives for the speed stored in start. The factor is computed from
 * speed alone, and start puts the colour back to white. getTint hands out the held instance
 * itself, so callers see every later update.
 */
package com.drasavo.endcycle.engine.objects.flickers.types;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.Interpolations;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class TintPulsate implements TintShifter {

	public static final float SHIFT_TIME = .02f;

	public Color shift;

	public float speed;
	public transient Color current;

	public TintPulsate() {
		this(1, 1, 1, 1);
	}

	public TintPulsate(float r, float g, float b, float a) {
		current = new Color( Color.WHITE );
		shift = new Color(r,g,b,a);
	}

	@Override
	public Color getTint() {
		return current;
	}

	@Override
	public void start(EffectObject obj, float f) {
		this.speed = f;
		current.set(Color.WHITE);
	}

	@Override
	public void stop(EffectObject obj) {
	}

	@Override
	public void update(EffectObject obj, float delta) {
		float alp = Interpolations.triangleEase( speed );
		current.set( Color.WHITE );
		current.lerp( shift, alp );
	}

}
