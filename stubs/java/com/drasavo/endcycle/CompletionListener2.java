/*
 * Stand-in for the Task of Google Play services (com.google.android.gms.tasks.Task), as the game's sign-in code
 * calls it: the outcome of a sign-in, sign-out or Play Games call. The stand-ins finish each call at once, so a
 * callback runs as soon as it is added. TaskSource, the library copies' task, is the kind that waits for its outcome.
 */
package com.drasavo.endcycle;

import android.app.Activity;

public class CompletionListener2<T> {

	/**
	 * Receives the finished task.
	 */
	public interface OnComplete<T> {
		void onComplete(CompletionListener2<T> task);
	}

	public final boolean success;
	public final T value;

	public CompletionListener2(boolean success, T value) {
		this.success = success;
		this.value = value;
	}

	public boolean succeeded() {
		return success;
	}

	/**
	 * The value of a successful task; null when it failed.
	 */
	public T result() {
		return value;
	}

	public CompletionListener2<T> listen(OnComplete<T> callback) {
		// Runs the callback at once on the calling thread, where a Play services Task posts it to
		// the main thread.
		callback.onComplete(this);
		return this;
	}

	/**
	 * As listen; the activity is the one whose lifetime the callback is bound to.
	 */
	public CompletionListener2<T> listenOn(Activity activity, OnComplete<T> callback) {
		return listen(callback);
	}
}
