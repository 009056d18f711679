/*
 * One abstract method, so a lambda or method reference can stand in for it.
 */
package com.drasavo.utils.java;

/**
 * Takes a value, in the shape of java.util.function.Consumer for Android versions that lack it.
 */
public interface Consumer<T> {
	void accept(T t);
}
