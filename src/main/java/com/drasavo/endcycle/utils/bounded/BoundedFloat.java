/*
 * Fields are public; only the setters, increase, decrease and setFields keep val inside min..max,
 * while direct field writes and setValDirect leave it wherever it is put. move with a frame delta
 * steps the value, its result saying whether that call moved it, and getPercentage maps val onto
 * 0..1.
 */
package com.drasavo.endcycle.utils.bounded;

/**
 * A float held between min and max that moves toward either limit at speed units per second:
 * the timers, fades and slides of the game. By default it runs from 0 to 1 at speed 1 and starts
 * at min.
 */
public class BoundedFloat {
	public float min;
	public float max;
	public float speed;
	public float val;

	public BoundedFloat() {
		this(0, 1, 1);
	}

	public BoundedFloat(float max) {
		this(0, max, 1);
	}

	public BoundedFloat(float min, float max) {
		this(min, max, 1);
	}

	public BoundedFloat(float min, float max, float speed) {
		this(min, max, speed, false);
	}

	/**
	 * startAtMax picks which limit val begins at; every shorter constructor passes false.
	 */
	public BoundedFloat(float min, float max, float speed, boolean startAtMax) {
		this.min = min;
		this.max = max;
		this.speed = speed;
		this.val = startAtMax ? max : min;
	}

	/**
	 * Moves up by speed * delta, stopping at max. Returns false, without moving, when it was
	 * already at max; so the step that reaches max still returns true.
	 */
	public boolean increase(float delta) {
		// Example: limits 0..1, speed 2, val 0.9, delta 0.1: 0.9 + 0.2 = 1.1 is cut to 1 and true
		// is returned; the next call sees val >= max and returns false.
		if (val >= max) return false;
		val = Math.min(max, val + speed * delta);
		return true;
	}

	/**
	 * Moves down by speed * delta, stopping at min. Returns false, without moving, when it was
	 * already at min.
	 */
	public boolean decrease(float delta) {
		if (val <= min) return false;
		val = Math.max(min, val - speed * delta);
		return true;
	}

	/**
	 * increase when up, else decrease.
	 */
	public boolean move(boolean up, float delta) {
		return up ? increase(delta) : decrease(delta);
	}

	public void toMin() {
		val = min;
	}

	public void toMax() {
		val = max;
	}

	/**
	 * Jumps to max when up, else to min.
	 */
	public void toLimit(boolean up) {
		val = up ? max : min;
	}

	public boolean atMin() {
		return val <= min;
	}

	public boolean atMax() {
		return val >= max;
	}

	/**
	 * True at either limit.
	 */
	public boolean atLimit() {
		return atMin() || atMax();
	}

	public float getVal() {
		return val;
	}

	/**
	 * Sets the value, clamped to min..max.
	 */
	public void setVal(float val) {
		// Inner min, then outer max: with limits 0..1, 1.5 gives 1 and -2 gives 0.
		this.val = Math.max(min, Math.min(max, val));
	}

	/**
	 * Sets the value as given, without clamping.
	 */
	public void setValDirect(float val) {
		this.val = val;
	}

	/**
	 * Sets min; a value below it is raised to it.
	 */
	public void setMin(float min) {
		this.min = min;
		if (val < min) val = min;
	}

	public float getMax() {
		return max;
	}

	/**
	 * Sets max; a value above it is lowered to it.
	 */
	public void setMax(float max) {
		this.max = max;
		if (val > max) val = max;
	}

	public float getSpeed() {
		return speed;
	}

	public BoundedFloat setSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	/**
	 * Where the value sits between min (0) and max (1); 1 when min equals max.
	 */
	public float getPercentage() {
		// Example: min 2, max 6, val 3 gives (3 - 2) / 4 = 0.25; the equal-limits case returns 1
		// instead of dividing by zero.
		return max == min ? 1 : (val - min) / (max - min);
	}

	/**
	 * Sets every field at once; the value is clamped to the new limits.
	 */
	public void setFields(float min, float max, float speed, float val) {
		this.min = min;
		this.max = max;
		this.speed = speed;
		// Limits are stored first so setVal clamps against the new ones, not the old.
		setVal(val);
	}

	public BoundedFloat copy() {
		// The constructor puts val at min, so the current value is copied in afterwards.
		BoundedFloat copy = new BoundedFloat(min, max, speed);
		copy.val = val;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BoundedFloat)) return false;
		BoundedFloat other = (BoundedFloat) o;
		return min == other.min && max == other.max && speed == other.speed && val == other.val;
	}

	@Override
	public int hashCode() {
		int result = Float.floatToIntBits(min);
		result = 31 * result + Float.floatToIntBits(max);
		result = 31 * result + Float.floatToIntBits(speed);
		return 31 * result + Float.floatToIntBits(val);
	}
}
