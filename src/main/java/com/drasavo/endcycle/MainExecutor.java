package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks through its current delegate; made with a looper, it is an Executor that runs each
 * task by posting it to that looper's handler.
 */
public class MainExecutor extends ExecutorDelegate implements Executor
{
	// Executors created on class initialization; they are not kept
	static
	{
		// Each call resolves the singleton when it runs, so a later delegate change takes effect.
		new Executor() {
			@Override
			public void execute(Runnable command)
			{
				getInstance().postOnBackground(command);
			}
		};
		
		new Executor() {
			@Override
			public void execute(Runnable command)
			{
				getInstance().post(command);
			}
		};
	}
	
	// <editor-fold desc="Fields">
	public volatile static MainExecutor instance;
	public ExecutorDelegate delegate;
	public ExecutorDelegate defaultDelegate = new DefaultExecutorDelegate();
	public Handler handler;
	// </editor-fold>

	// <editor-fold desc="Constructors">

	public MainExecutor()
	{
		// Starts on the default delegate; all three operations forward to whatever delegate is
		// current.
		delegate = defaultDelegate;
	}

	public MainExecutor(Looper looper)
	{
		this();
		this.handler = new LooperHandler(looper);
	}

	public static MainExecutor getInstance()
	{
		// Double-checked locking; the volatile field makes the unlocked first read see a fully
		// built instance.
		if(instance != null)
		{
			return instance;
		}

		synchronized (MainExecutor.class)
		{
			if(instance == null)
			{
				instance = new MainExecutor();
			}

			return instance;
		}
	}
	// </editor-fold>
	
	@Override
	public void post(Runnable runnable)
	{
		this.delegate.post(runnable);
	}
	
	@Override
	public boolean isMainThread()
	{
		return this.delegate.isMainThread();
	}
	
	@Override
	public void postOnBackground(Runnable runnable)
	{
		this.delegate.postOnBackground(runnable);
	}

	@Override
	public void execute(Runnable runnable)
	{
		// Queued, not run at once, even when called on that looper's thread.
		this.handler.post(runnable);
	}

}
