/*
 * Each override calls the libGDX method, which changes this colour in place, and returns this as a
 * CColor, so new CColor().mul(tint).mul(0.5f) stays a CColor.
 */
package com.drasavo.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * A libGDX Color whose setters and multipliers return CColor, so chained calls keep the type.
 * A new CColor is opaque white, the neutral tint.
 */
public class CColor extends Color {

	public CColor() {
		super(1, 1, 1, 1);
	}

	public CColor(float r, float g, float b, float a) {
		super(r, g, b, a);
	}

	public CColor(Color color) {
		super(color);
	}

	@Override
	public CColor set(Color color) {
		super.set(color);
		return this;
	}

	@Override
	public CColor set(float r, float g, float b, float a) {
		super.set(r, g, b, a);
		return this;
	}

	@Override
	public CColor mul(Color color) {
		super.mul(color);
		return this;
	}

	@Override
	public CColor mul(float value) {
		super.mul(value);
		return this;
	}

	@Override
	public CColor mul(float r, float g, float b, float a) {
		super.mul(r, g, b, a);
		return this;
	}

	/**
	 * A copy with only the alpha multiplied, clamped to 0..1; this colour stays as it is.
	 */
	public CColor mulAlpha(float value) {
		// Works on a copy; clamp() also pulls r, g and b into 0..1. Example: alpha 0.8 times 2 is
		// 1.6, clamped to 1.
		CColor color = new CColor(this);
		color.a *= value;
		color.clamp();
		return color;
	}
}
