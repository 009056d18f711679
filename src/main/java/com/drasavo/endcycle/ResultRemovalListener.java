/*
 * A status callback bound to one tracker and one pending result. When any status arrives, it
 * removes that result from the tracker's pending collection.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Takes a pending result off its tracker once the result is set.
 */
public final class ResultRemovalListener implements PendingOperation.StatusCallback {

	public final PendingResultTracker2 tracker;
	public final BasePendingResult<?> result;

	public ResultRemovalListener(PendingResultTracker2 tracker, BasePendingResult<?> result) {
		this.tracker = tracker;
		this.result = result;
	}

	@Override
	public void onStatus(Status status) {
		// The status is ignored, so success and failure both remove the result. The collection is
		// reached through the static getPendingResults.
		PendingResultTracker2.getPendingResults(tracker).remove(result);
	}
}
