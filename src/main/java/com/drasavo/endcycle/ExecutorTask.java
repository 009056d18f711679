/*
 * Holds a ResultProvider that cancel can clear, and hands each added completion listener, wrapped
 * in a ListenerNotifier2 with this task, to the given Executor.
 */
package com.drasavo.endcycle;

import java.util.concurrent.Executor;

public final class ExecutorTask<TResult> implements CancellableTask<TResult> {
	
	public final Executor executor;
	
	public final Object lock;
	
	public ResultProvider<TResult> listener;
	
	public ExecutorTask(Executor executor, ResultProvider<TResult> listener) {
		this.lock = new Object();
		this.executor = executor;
		this.listener = listener;
	}
	
	public final void addCompletionListener(CompletionListener2<TResult> completedTask) {
		// Once the task is cancelled, added listeners are dropped without running; the executor
		// call happens outside the lock.
		synchronized(this.lock) {
			if(listener == null) {
				return;
			}
		}
		this.executor.execute(new ListenerNotifier2(this, completedTask));
	}
	
	public final void cancel() {
		synchronized(lock) {
			listener = null;
		}
		
	}
	
	public static ResultProvider getListener(ExecutorTask task) {
		return task.listener;
	}
	
	public static Object getLock(ExecutorTask task) {
		return task.lock;
	}
}
