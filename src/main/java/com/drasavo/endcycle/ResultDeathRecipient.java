/*
 * Drops a pending result from a ResultRegistry, using the id that the result's e() returns, when
 * either of two triggers fires: the binder dies (binderDied) or the result is taken out
 * (onRelease). Both paths share one release step, which ends by unlinking this recipient from the
 * binder. So whichever trigger comes first also stops death notifications. A referent that has
 * been collected only skips its part of the work.
 */
package com.drasavo.endcycle;

import android.os.IBinder;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.lang.ref.WeakReference;

/**
 * Lets a pending result go from its registry once the service's binder dies or the result is taken out, and stops
 * watching the binder then. Everything is held weakly.
 */
public final class ResultDeathRecipient implements IBinder.DeathRecipient, ResultReleaseCallback {

	public final WeakReference<BasePendingResult<?>> resultRef;
	public final WeakReference<ResultRegistry> registryRef;
	public final WeakReference<IBinder> binderRef;

	/**
	 * The last argument is not kept.
	 */
	public ResultDeathRecipient(BasePendingResult<?> result, ResultRegistry registry, IBinder binder, Object unused) {
		this.resultRef = new WeakReference<>(result);
		this.registryRef = new WeakReference<>(registry);
		this.binderRef = new WeakReference<>(binder);
	}

	@Override
	public void binderDied() {
		release();
	}

	@Override
	public void onRelease(BasePendingResult<?> result) {
		release();
	}

	private void release() {
		BasePendingResult<?> result = resultRef.get();
		ResultRegistry registry = registryRef.get();
		if (registry != null && result != null) {
			// This runs only when both the registry and the result are still reachable. If either
			// has been collected, the registry is left untouched.
			registry.release(result.e());
		}
		IBinder binder = binderRef.get();
		if (binder != null) {
			// This unlink happens on both paths, so a release triggered by onRelease also stops
			// later binderDied calls. It is skipped if the binder has been collected.
			binder.unlinkToDeath(this, 0);
		}
	}
}
