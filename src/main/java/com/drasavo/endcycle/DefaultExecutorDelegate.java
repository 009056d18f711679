/*
 * Runs tasks on Android's main looper or on a fixed pool of two background threads.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts main-thread tasks to the main looper and runs background tasks on a small thread pool.
 */
public class DefaultExecutorDelegate extends ExecutorDelegate
{
	public final ExecutorService background = Executors.newFixedThreadPool(2);
	public volatile Handler mainHandler;

	@Override
	public void post(Runnable runnable)
	{
		if (mainHandler == null)
			mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(runnable);
	}

	@Override
	public boolean isMainThread()
	{
		// Returns true only when the caller runs on the main looper's thread.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	@Override
	public void postOnBackground(Runnable runnable)
	{
		background.execute(runnable);
	}
}
