/*
 * Stand-in for com.google.android.gms.common.api.internal.BasePendingResult of Google Play services, with the
 * obfuscated member names the library copies call: a pending result that is set once (or failed, or canceled),
 * hands itself to the result callback on its handler's thread and to the status callbacks, and can be awaited.
 * Taking the result out consumes it and tells the release callback.
 */
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.drasavo.endcycle.ApiClient;
import com.drasavo.endcycle.ApiResult;
import com.drasavo.endcycle.PendingOperation;
import com.drasavo.endcycle.Releasable;
import com.drasavo.endcycle.ResultCallback3;
import com.drasavo.endcycle.ResultReleaseCallback;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BasePendingResult<R extends ApiResult> extends PendingOperation<R> {

	/** Raised while a transform of a result runs on this thread; results made then are kept on disconnect. */
	public static final ThreadLocal<Boolean> p = ThreadLocal.withInitial(() -> Boolean.FALSE);

	/** Runs result callbacks on the thread of its looper. */
	public static class a<R extends ApiResult> extends Handler {
		public a(Looper looper) {
			super(looper);
		}

		public final void a(final ResultCallback3<? super R> callback, final R result) {
			// The library's handler releases the result when the callback throws; this stub posts
			// the bare call without that release.
			post(() -> callback.onResult(result));
		}
	}

	public final Object lock = new Object();
	public final CountDownLatch latch = new CountDownLatch(1);
	public final List<StatusCallback> statusCallbacks = new ArrayList<>();
	public final a<R> handler;
	public final WeakReference<ApiClient> clientRef;
	public final boolean fromTransform = p.get();
	public ResultCallback3<? super R> callback;
	public ResultReleaseCallback releaseCallback;
	public R result;
	public Status status;
	public boolean consumed, canceled, forcedFailure;
	/** The id the result is kept under in a result store; null when it is kept in none. */
	public Integer resultId;

	@Deprecated
	public BasePendingResult(Looper looper) {
		this.handler = new a<>(looper);
		this.clientRef = new WeakReference<>(null);
	}

	public BasePendingResult(ApiClient client) {
		// The library takes the looper of a non-null client; this stub always uses the main
		// looper.
		this.handler = new a<>(Looper.getMainLooper());
		this.clientRef = new WeakReference<>(client);
	}

	public BasePendingResult(a<R> handler) {
		this.handler = handler;
		this.clientRef = new WeakReference<>(null);
	}

	/** The result a failure with this status gives. */
	public abstract R b(Status status);

	/** Whether the result is set. */
	public final boolean d() {
		return latch.getCount() == 0;
	}

	/** Sets the result, unless the result was canceled or failed before; it may be set once. */
	public final void a(R value) {
		synchronized (lock) {
			if (forcedFailure || canceled) {
				release(value);
				return;
			}
			if (d()) {
				throw new IllegalStateException("Results have already been set");
			}
			set(value);
		}
	}

	private void set(R value) {
		result = value;
		status = value.getStatus();
		latch.countDown();
		// The library drops the result callback once the result is canceled; this stub still posts
		// the canceled result to it.
		if (callback != null) {
			handler.a(callback, take());
		}
		for (StatusCallback statusCallback : statusCallbacks) {
			statusCallback.onStatus(status);
		}
		statusCallbacks.clear();
	}

	/** Fails the result with this status unless it is set already. */
	public final void c(Status failure) {
		synchronized (lock) {
			if (!d()) {
				a(b(failure));
				forcedFailure = true;
			}
		}
	}

	/** Cancels the result: a result set already is released, a pending one fails as canceled. */
	public void a() {
		synchronized (lock) {
			if (canceled || consumed) {
				return;
			}
			release(result);
			canceled = true;
			if (!d()) {
				set(b(Status.i));
			}
		}
	}

	public final Integer e() {
		return resultId;
	}

	/** Cancels the result unless its client is still there and it was made in a transform; whether it is canceled. */
	public final boolean f() {
		synchronized (lock) {
			if (clientRef.get() == null || !fromTransform) {
				a();
			}
			return canceled;
		}
	}

	public final void a(ResultReleaseCallback releaseCallback) {
		synchronized (lock) {
			this.releaseCallback = releaseCallback;
		}
	}

	/** Adds a callback told the status once the result is set (at once when it is). */
	public final void a(StatusCallback statusCallback) {
		// The library rejects a null status callback; this stub stores it and fails only when the
		// status is delivered.
		synchronized (lock) {
			if (d()) {
				statusCallback.onStatus(status);
			} else {
				statusCallbacks.add(statusCallback);
			}
		}
	}

	@Override
	public void setStatusCallback(StatusCallback statusCallback) {
		a(statusCallback);
	}

	@Override
	public final void setResultCallback(ResultCallback3<? super R> resultCallback) {
		synchronized (lock) {
			if (resultCallback == null) {
				callback = null;
				return;
			}
			if (consumed) {
				throw new IllegalStateException("Result has already been consumed.");
			}
			if (canceled) {
				return;
			}
			if (d()) {
				handler.a(resultCallback, take());
			} else {
				callback = resultCallback;
			}
		}
	}

	@Override
	public final R await(long timeout, TimeUnit unit) {
		try {
			// The library throws when a positive timeout is awaited on the main thread; this stub
			// waits on any thread.
			if (timeout > 0 && !latch.await(timeout, unit)) {
				c(new Status(15));
			}
		} catch (InterruptedException e) {
			c(new Status(14));
		}
		synchronized (lock) {
			if (!d()) {
				c(new Status(15));
			}
			return take();
		}
	}

	/** Takes the result out; it can be taken once. */
	private R take() {
		R taken;
		synchronized (lock) {
			if (consumed) {
				throw new IllegalStateException("Result has already been consumed.");
			}
			taken = result;
			result = null;
			callback = null;
			consumed = true;
		}
		ResultReleaseCallback released;
		synchronized (lock) {
			released = releaseCallback;
			releaseCallback = null;
		}
		if (released != null) {
			released.onRelease(this);
		}
		return taken;
	}

	private static void release(ApiResult value) {
		if (value instanceof Releasable) {
			((Releasable) value).release();
		}
	}
}
