/*
 * Callback that keeps a tracker's collection of outstanding results current: when onRelease fires
 * for a result, that result is dropped from tracker.pendingResults.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Takes a pending result off its tracker once its result has been taken out.
 */
public final class TrackerReleaseCallback implements ResultReleaseCallback {

	public final PendingResultTracker tracker;

	public TrackerReleaseCallback(PendingResultTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onRelease(BasePendingResult<?> result) {
		tracker.pendingResults.remove(result);
	}
}
