package com.drasavo.endcycle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public final class EqualsHelper {
	/**
	 * Readies data for equals: every public field of data that holds EqualsPreparable values,
	 * directly or inside a collection, map or array, has them prepared in turn.
	 */
	public static void prepare (Object data) {
		for (Field field : data.getClass().getFields()) {
			if (Modifier.isStatic(field.getModifiers())) continue;
			try {
				prepareValue(field.get(data));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static void prepareValue (Object value) {
		if (value instanceof EqualsPreparable) {
			((EqualsPreparable)value).prepareEquals();
		} else if (value instanceof Iterable) {
			for (Object item : (Iterable<?>)value) prepareValue(item);
		} else if (value instanceof Map) {
			for (Object item : ((Map<?, ?>)value).values()) prepareValue(item);
		} else if (value instanceof Object[]) {
			for (Object item : (Object[])value) prepareValue(item);
		}
	}

	/**
	 * Performs no work on its argument, and null is accepted.
	 */
	public static void consume (EqualsPreparable s) {
	}
}
