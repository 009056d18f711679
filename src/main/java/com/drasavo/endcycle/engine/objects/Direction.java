/*
 * Four directions with invert, which maps each one to its opposite; RIGHT falls to the default
 * branch.
 */
package com.drasavo.endcycle.engine.objects;

/**
 * The four grid and menu directions.
 */
public enum Direction {
	UP, DOWN, LEFT, RIGHT;

	/**
	 * The opposite direction.
	 */
	public Direction invert() {
		switch (this) {
			case UP:
				return DOWN;
			case DOWN:
				return UP;
			case LEFT:
				return RIGHT;
			default:
				return LEFT;
		}
	}
}
