/*
 * Static wrappers over Unsafe reads and writes. Byte arrays are addressed by an index added to the
 * array base offset, and objects by a raw field offset that the caller supplies.
 */
package com.drasavo.endcycle;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Direct memory access through sun.misc.Unsafe: the bytes of an array by index and the fields of an
 * object by their offset. UNSAFE is null on a runtime that does not have it.
 */
public final class FieldAccessor {
	public static final Unsafe UNSAFE = loadUnsafe();
	/**
	 * This is -1 when UNSAFE is missing, because there is nothing to ask for the base offset then.
	 */
	public static final long BYTE_ARRAY_BASE_OFFSET = UNSAFE == null ? -1 : UNSAFE.arrayBaseOffset(byte[].class);

	public static Unsafe loadUnsafe() {
		try {
			// The singleton is read reflectively from its static field after setAccessible. Any
			// failure, including a security or module refusal, yields null.
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			return (Unsafe) field.get(null);
		} catch (Throwable e) {
			return null;
		}
	}

	public static byte getByte(byte[] target, long index) {
		// The index is added to the base offset, so index n addresses target[n].
		return UNSAFE.getByte(target, BYTE_ARRAY_BASE_OFFSET + index);
	}

	public static void putByte(byte[] target, long index, byte value) {
		UNSAFE.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
	}

	public static Object getObject(Object target, long offset) {
		return UNSAFE.getObject(target, offset);
	}

	public static void putObject(Object target, long offset, Object value) {
		UNSAFE.putObject(target, offset, value);
	}
}
