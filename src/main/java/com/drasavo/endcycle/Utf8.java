/*
 * Validation entry points that forward to a processor chosen once at class load, plus helpers that
 * turn the bytes of a sequence cut short at the end of input into one int state.
 */
package com.drasavo.endcycle;

/**
 * UTF-8 checks. The processor reads through FieldAccessor where the runtime has Unsafe, else through
 * plain array access. An incomplete-sequence state packs the bytes read so far (lead byte lowest);
 * -1 means malformed.
 */
public final class Utf8 {
	public static final Utf8Processor processor = FieldAccessor.UNSAFE != null ? new Utf8Processor2() : new Utf8Encoder();

	public static boolean isValidUtf8(byte[] bytes) {
		return processor.isValid(bytes, 0, bytes.length);
	}

	public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
		return processor.isValid(bytes, index, limit);
	}

	public static int incompleteStateFor(int byte1) {
		// (byte) 0xF4 is -12 and bytes arrive sign-extended, so lead bytes 0xF5 to 0xFF start no
		// valid sequence.
		return byte1 > (byte) 0xF4 ? -1 : byte1;
	}

	public static int incompleteStateFor(int byte1, int byte2) {
		// (byte) 0xBF is -65; continuation bytes 0x80 to 0xBF are -128 to -65 signed, so anything
		// larger is malformed.
		return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF) ? -1 : byte1 ^ (byte2 << 8);
	}

	public static int incompleteStateFor(int byte1, int byte2, int byte3) {
		return (byte1 > (byte) 0xF4 || byte2 > (byte) 0xBF || byte3 > (byte) 0xBF) ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
	}

	public static int incompleteStateFor(byte[] bytes, int index, int limit) {
		// index sits just past the lead byte, so limit - index counts the bytes that follow: 0, 1
		// or 2; e.g. a four-byte sequence with two bytes present gives 1.
		int byte1 = bytes[index - 1];
		switch (limit - index) {
			case 0:
				return incompleteStateFor(byte1);
			case 1:
				return incompleteStateFor(byte1, bytes[index]);
			case 2:
				return incompleteStateFor(byte1, bytes[index], bytes[index + 1]);
			default:
				throw new AssertionError();
		}
	}
}
