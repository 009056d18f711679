/*
 * Maps a Play services Status to an ApiException by passing it to StatusResults.fromStatus.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed status into an ApiException, a resolvable one when the status carries a resolution.
 */
public final class DefaultStatusMapper implements ResultFutures.StatusMapper {
	@Override
	public ApiException map(Status status) {
		return StatusResults.fromStatus(status);
	}
}
