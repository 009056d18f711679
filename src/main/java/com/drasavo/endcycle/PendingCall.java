/*
 * Chains asynchronous results through transforms. Each step registers itself as the callback of
 * the pending result it follows. On success, a transform runs on the executor, and the result
 * comes back to this step's main-thread handler, which hands the next pending result to the next
 * step. Only the last step has callbacks, and only it reports to them. The lock orders a result
 * and a failure arriving for the same step.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * One step of a chain of transforms on pending results. When the pending result it follows succeeds, its transform
 * makes the next pending result (on the transform executor, by ResultTask) and the next step follows that; a failure
 * goes down the chain as its status. The last step hands the outcome to its callbacks. The client is held weakly;
 * once it is gone, or the step is canceled, the callbacks are told nothing more.
 */
public final class PendingCall<R extends ApiResult> implements ResultCallback3<R> {

	/** Makes the pending result that follows a successful result. */
	public interface Transform<R extends ApiResult> {
		PendingOperation<?> apply(R result);
	}

	/**
	 * Held by onResult and fail, so a step does not process a result and a failure at the same
	 * moment.
	 */
	public final Object lock = new Object();
	public final WeakReference<ApiClient> clientRef;
	public final Transform<? super R> transform;
	public final PendingCall<ApiResult> next;
	/**
	 * cancel sets this without the lock, and volatile makes the null visible to the thread that
	 * delivers the result.
	 */
	public volatile ResultCallbacks2<? super R> callbacks;
	/** Takes what ResultTask posts: 0 with the next pending result, 1 with the exception the transform threw. */
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper, so the next step is attached, and exceptions surface, on the
		// main thread.
		@Override
		public void handleMessage(Message message) {
			if (message.what == 1) {
				// Rethrows the transform's exception on the main thread instead of swallowing it
				// on the executor.
				throw (RuntimeException) message.obj;
			}
			PendingOperation<?> pending = (PendingOperation<?>) message.obj;
			if (pending == null) {
				// A transform that returns no pending result fails the rest of the chain with
				// status code 13.
				next.fail(new Status(13, "Transform returned null"));
			} else {
				next.follow(pending);
			}
		}
	};

	/** A step whose transform's pending result the next step follows. */
	public PendingCall(ApiClient client, Transform<? super R> transform, PendingCall<ApiResult> next) {
		// The client is held weakly so the chain does not keep it alive.
		this.clientRef = new WeakReference<>(client);
		this.transform = transform;
		this.next = next;
	}

	/** The last step, which hands the outcome to the callbacks. */
	public PendingCall(ApiClient client, ResultCallbacks2<? super R> callbacks) {
		this.clientRef = new WeakReference<>(client);
		this.transform = null;
		this.next = null;
		this.callbacks = callbacks;
	}

	/** Waits for the given pending result. */
	public void follow(PendingOperation<? extends R> pending) {
		pending.setResultCallback(this);
	}

	@Override
	public void onResult(R result) {
		synchronized (lock) {
			// When the status's R() is false, the failure is passed on, and the result is released
			// because no step will use it.
			if (!result.getStatus().R()) {
				fail(result.getStatus());
				releaseResult(this, result);
			} else if (transform != null) {
				// The transform runs off the calling thread, and ResultTask reports back through
				// this step's handler.
				TransformExecutor.getExecutor().submit(new ResultTask(this, result));
			} else if (isLive()) {
				// Only the last step reaches this branch. It reports nothing once the step is
				// canceled or the client has been collected.
				callbacks.onSuccess(result);
			}
		}
	}

	/** Passes a failure down the chain. */
	public void fail(Status status) {
		synchronized (lock) {
			if (transform != null) {
				// A step with a transform was made by the first constructor, so next is set.
				next.fail(status);
			} else if (isLive()) {
				callbacks.onFailure(status);
			}
		}
	}

	/** Drops the callbacks, so this step tells nobody of its outcome. */
	public void cancel() {
		callbacks = null;
	}

	private boolean isLive() {
		return callbacks != null && clientRef.get() != null;
	}

	public static Transform getTransform(PendingCall call) {
		return call.transform;
	}

	public static Handler getHandler(PendingCall call) {
		return call.handler;
	}

	public static WeakReference<ApiClient> getClientRef(PendingCall call) {
		return call.clientRef;
	}

	/** Releases a result nobody will take. */
	public static void releaseResult(PendingCall call, ApiResult result) {
		// Only results that implement Releasable hold something to release. Any other result is
		// ignored.
		if (result instanceof Releasable) {
			((Releasable) result).release();
		}
	}
}
