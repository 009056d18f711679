/*
 * Receives a request's failure as a Status through onFailure, its only declared callback.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * Something a request's outcome is handed to; a failure comes as the status it ended in.
 */
public interface ResultHolder<R> {
	void onFailure(Status status);
}
