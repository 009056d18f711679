package com.drasavo.endcycle;

/**
 * A displayed number that moves towards its real value at a given speed
 */
public class NumberFormatter {
	public float val;
	public float real;
	public float speed;

	public NumberFormatter (float speed) {
		this.speed = speed;
	}

	public NumberFormatter (float speed, float real) {
		this(speed);
		this.real = real;
		this.val = real;
	}

	public void setTarget (float real) {
		this.real = real;
	}

	public void setSpeed (float speed) {
		this.speed = speed;
	}

	public void setValue (float val) {
		this.val = val;
	}

	public float getValue () {
		return val;
	}

	public float getTarget () {
		return real;
	}

	public float getSpeed () {
		return speed;
	}

	/**
	 * Ends any movement at once; isSettled then returns true.
	 */
	public void snapToTarget () {
		val = real;
	}

	public boolean isSettled () {
		return val == real;
	}

	public float getDistance () {
		return val - real;
	}

	/**
	 * Step the number towards the real value and return if it is still moving to the target
	 */
	public boolean update (float delta) {
		// Steps never overshoot. Example: speed 10, delta .1, val 0 and real .5 give val 1, which
		// is clamped to .5. That call still returns true; the next returns false.
		if (val < real) {
			val += speed * delta;
			if (val > real) val = real;
			return true;
		} else if (val > real) {
			val -= speed * delta;
			if (val < real) val = real;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString () {
		return "NumDisplay(speed=" + this.getSpeed() + ", val=" + this.getValue() + ", real=" + this.getTarget() + ")";
	}

	/**
	 * Pad a number with leading zeros
	 */
	public static String padNumber (int num, int size) {
		// The width includes the sign and never truncates. Example: (7, 3) gives "007", (-5, 3)
		// gives "-05", (1234, 3) gives "1234".
		final String format = "%0" + size + "d";
		return String.format(format, num);
	}

	/**
	 * Like modulo except that it gives a positive number when it is negative, fixing the strange behaviour if modulo while still keeping
	 * the same result when positive.
	 */
	public static int floorMod (int input, int division) {
		// Example: (-3, 5) gives (-3 + 5) % 5 = 2, and (7, 5) gives 2. A zero division throws
		// ArithmeticException.
		return (input % division + division) % division;
	}

	public static float floorMod (float input, float division) {
		// A zero division yields NaN rather than throwing.
		return (input % division + division) % division;
	}
}
