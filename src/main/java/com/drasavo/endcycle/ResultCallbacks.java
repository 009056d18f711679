/*
 * Declares one callback kind, ResultCompleter, whose complete() signals that awaited work has
 * finished.
 */
package com.drasavo.endcycle;

/**
 * Callback kinds of the API client copies.
 */
public final class ResultCallbacks {

	/** Told that what it waits for has finished. */
	public interface ResultCompleter {
		void complete();
	}
}
