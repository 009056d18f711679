/*
 * One abstract method, so a lambda can map a T to an R in its place.
 */
package com.drasavo.utils.java;

/**
 * Turns a value into another, in the shape of java.util.function.Function for Android versions
 * that lack it.
 */
public interface Function<T, R> {
	R apply(T t);
}
