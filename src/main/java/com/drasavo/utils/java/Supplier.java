/*
 * One abstract method, so a lambda can produce the value in its place.
 */
package com.drasavo.utils.java;

/**
 * Hands out a value on request, in the shape of java.util.function.Supplier for Android versions
 * that lack it.
 */
public interface Supplier<T> {
	T get();
}
