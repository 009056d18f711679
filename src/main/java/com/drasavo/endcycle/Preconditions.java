/*
 * Static checks that return the checked value, so they can be used inline in assignments.
 */
package com.drasavo.endcycle;

import android.text.TextUtils;

/**
 * Argument and state checks that throw at once when a caller breaks them.
 */
public class Preconditions
{
	public static <T> T checkNotNull(T value)
	{
		// Throws NullPointerException with the message "null reference" when value is null, and
		// returns value otherwise.
		if (value == null) throw new NullPointerException("null reference");
		return value;
	}

	public static <T> T checkNotNull(T value, Object message)
	{
		// Hands this check to Checks.requireNonNull with the caller's message.
		return Checks.requireNonNull(value, message);
	}

	public static String checkNotEmpty(String value)
	{
		// TextUtils.isEmpty is true for both null and "", so both are rejected.
		if (TextUtils.isEmpty(value)) throw new IllegalArgumentException("Given String is empty or null");
		return value;
	}

	public static void checkArgument(boolean condition)
	{
		if (!condition) throw new IllegalArgumentException();
	}

	public static void checkArgument(boolean condition, Object message)
	{
		// String.valueOf turns a null message into the text "null" rather than throwing.
		if (!condition) throw new IllegalArgumentException(String.valueOf(message));
	}

	public static void checkState(boolean condition)
	{
		if (!condition) throw new IllegalStateException();
	}
}
