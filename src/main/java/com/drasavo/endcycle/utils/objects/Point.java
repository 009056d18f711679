/*
 * Mutable x, y pair with value equality; changing a field while the point is a hash key leaves it
 * in the wrong bucket.
 */
package com.drasavo.endcycle.utils.objects;

/**
 * A pair of ints: a grid cell, a pack slot or a size. Equal when x and y are.
 */
public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Point)) return false;
		Point other = (Point) o;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		// (1, 2) hashes to 33, as does (0, 33).
		return 31 * x + y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
