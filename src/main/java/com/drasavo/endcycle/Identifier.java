/*
 * Abstract base for queued Play services calls. Subclasses decide how a failure status or runtime
 * exception is reported and how the result is tracked, and toStatus turns a RemoteException into a
 * Status that can be handed to them.
 */
package com.drasavo.endcycle;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * One call queued for a Play services API, known by its type number: it is handed the status or exception its call
 * failed with, and how its result is tracked.
 */
public abstract class Identifier {
	public final int type;

	public Identifier(int type) {
		this.type = type;
	}

	public abstract void handleStatus(Status status);

	public abstract void handleException(RuntimeException exception);

	public abstract void track(PendingResultTracker2 tracker, boolean forever);

	/** The status a failed remote call ends in: code 19, "Name: message" of the exception. */
	public static Status toStatus(RemoteException e) {
		return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
	}
}
