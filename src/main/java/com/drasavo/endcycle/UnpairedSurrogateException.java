/*
 * Unchecked error whose message gives the lone surrogate's index and the input length.
 */
package com.drasavo.endcycle;

/**
 * Thrown when UTF-8 encoding meets a surrogate char without its partner.
 */
public class UnpairedSurrogateException extends IllegalArgumentException {
	public UnpairedSurrogateException(int index, int length) {
		super("Unpaired surrogate at index " + index + " of " + length);
	}
}
