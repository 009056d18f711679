/*
 * Static, null-tolerant helpers for equality, map lookup with a default, and line-break
 * characters; the private constructor keeps the class from being instantiated.
 */
package com.drasavo.utils.java;

import java.util.Map;

/**
 * Small object helpers, in the manner of java.util.Objects for Android versions that lack it.
 */
public final class Objects {

	private Objects() {
	}

	/**
	 * True when both are null or a.equals(b).
	 */
	public static boolean equals(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * The value stored under key, or def when the map has none (or holds null for it).
	 */
	public static <K, V> V get(Map<K, V> map, K key, V def) {
		V value = map.get(key);
		return value != null ? value : def;
	}

	/**
	 * Characters after which a line of text may be broken: white space and hyphens.
	 */
	public static boolean isSplitCharacter(char c) {
		// Example: a space, a newline and '-' return true, '_' returns false.
		return Character.isWhitespace(c) || c == '-';
	}
}
