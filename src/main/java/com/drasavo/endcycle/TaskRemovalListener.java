/*
 * Registered on a task, it removes the matching completion source from the tracker's pending
 * collection when the task completes, whether with a result or with an exception.
 */
package com.drasavo.endcycle;

/**
 * Takes a task's completion source off its tracker once the task is complete.
 */
public final class TaskRemovalListener<TResult> implements CompletionListener2.OnComplete<TResult> {

	public final PendingResultTracker2 tracker;
	public final TaskCompletionSource<TResult> source;

	public TaskRemovalListener(PendingResultTracker2 tracker, TaskCompletionSource<TResult> source) {
		this.tracker = tracker;
		this.source = source;
	}

	@Override
	public void onComplete(CompletionListener2<TResult> task) {
		PendingResultTracker2.getPendingTasks(tracker).remove(source);
	}
}
