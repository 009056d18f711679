/*
 * Abstract hooks for posting Runnables to the main thread or a background thread, and for checking
 * which thread the caller is on.
 */
package com.drasavo.endcycle;

/**
 * Runs tasks on the main thread or in the background, and tells whether the caller is on the main thread.
 */
public abstract class ExecutorDelegate
{
	public abstract void post(Runnable runnable);

	public abstract boolean isMainThread();

	public abstract void postOnBackground(Runnable runnable);
}
