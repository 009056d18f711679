/*
 * A single-assignment task. trySetResult and trySetException each set complete once under the lock
 * and then call notifyWaiting, which hands the queued callbacks the finished task outside the
 * lock. listen queues a callback, or runs it at once on the calling thread when the task is
 * already complete.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The task a TaskCompletionSource completes: pending until a result or an exception is set once, then it tells the
 * callbacks added before, and runs those added later at once.
 */
public final class TaskSource<TResult> extends CompletionListener2<TResult> {

	public final Object lock = new Object();
	public final List<OnComplete<TResult>> waiting = new ArrayList<>();
	public boolean complete;
	public TResult result;
	public Exception exception;

	public TaskSource() {
		super(false, null);
	}

	@Override
	public boolean succeeded() {
		synchronized (lock) {
			// A pending task has not succeeded, and neither has one completed with an exception.
			return complete && exception == null;
		}
	}

	@Override
	public TResult result() {
		synchronized (lock) {
			// Null while pending or after an exception.
			return result;
		}
	}

	@Override
	public CompletionListener2<TResult> listen(OnComplete<TResult> callback) {
		synchronized (lock) {
			if (!complete) {
				waiting.add(callback);
				return this;
			}
		}
		callback.onComplete(this);
		return this;
	}

	public void setResult(TResult value) {
		if (!trySetResult(value)) {
			// A second completion throws here; the try form returns false instead.
			throw new IllegalStateException("Task is already complete");
		}
	}

	public boolean trySetResult(TResult value) {
		synchronized (lock) {
			if (complete) {
				return false;
			}
			complete = true;
			result = value;
		}
		notifyWaiting();
		return true;
	}

	public void setException(Exception error) {
		if (!trySetException(error)) {
			throw new IllegalStateException("Task is already complete");
		}
	}

	public boolean trySetException(Exception error) {
		// A null exception is refused before the lock, so a failed task always holds a non-null
		// exception and succeeded stays false for it.
		Preconditions.checkNotNull(error, "Exception must not be null");
		synchronized (lock) {
			if (complete) {
				return false;
			}
			complete = true;
			exception = error;
		}
		notifyWaiting();
		return true;
	}

	private void notifyWaiting() {
		List<OnComplete<TResult>> callbacks;
		synchronized (lock) {
			callbacks = new ArrayList<>(waiting);
			waiting.clear();
		}
		for (OnComplete<TResult> callback : callbacks) {
			callback.onComplete(this);
		}
	}
}
