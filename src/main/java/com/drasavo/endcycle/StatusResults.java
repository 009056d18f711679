/*
 * Converts a Status into an exception: a ResolvableException when status.Q() returns true, and an
 * ApiException otherwise.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public class StatusResults {
	public static ApiException fromStatus(Status status) {
		return status.Q() ? new ResolvableException(status) : new ApiException(status);
	}
}
