/*
 * Helpers for value-class equals, hashCode and toString. ToStringHelper collects name=value parts
 * in the order they are added and joins them only when toString is called.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Null-safe equality, hashing and toString building for value classes.
 */
public class ObjectUtils
{
	public static boolean equal(Object a, Object b)
	{
		// The reference check covers two nulls. Otherwise a null a gives false, and a null b is
		// simply passed to equals.
		return a == b || (a != null && a.equals(b));
	}

	public static int hash(Object... values)
	{
		// Order matters: hash(1, 2) is 31 × (31 + 1) + 2 = 994, while hash(2, 1) is 31 × (31 + 2)
		// + 1 = 1024.
		return Arrays.hashCode(values);
	}

	public static ToStringHelper toStringHelper(Object instance)
	{
		return new ToStringHelper(instance);
	}

	/** Builds "ClassName{name=value, ...}". */
	public static final class ToStringHelper
	{
		private final Object instance;
		private final List<String> parts = new ArrayList<>();

		ToStringHelper(Object instance)
		{
			this.instance = instance;
		}

		public ToStringHelper add(String name, Object value)
		{
			// A null value prints as "null" through string concatenation, and a repeated name is
			// kept twice.
			parts.add(name + "=" + value);
			return this;
		}

		@Override
		public String toString()
		{
			// Uses the runtime class's simple name, so a subclass shows its own name.
			return instance.getClass().getSimpleName() + "{" + String.join(", ", parts) + "}";
		}
	}
}
