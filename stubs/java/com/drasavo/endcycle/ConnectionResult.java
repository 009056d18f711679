/*
 * Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services, as the library copies use it:
 * the outcome of connecting to a Play service (0: success), with an optional resolution and message; it travels in
 * parcels (PendingIntentCreator reads it back).
 */
package com.drasavo.endcycle;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult implements Parcelable {
	/** Success. */
	public static final ConnectionResult e = new ConnectionResult(0);
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<ConnectionResult> CREATOR = new PendingIntentCreator();

	public final int version;
	public final int statusCode;
	public final PendingIntent resolution;
	public final String message;

	public ConnectionResult(int statusCode) {
		this(statusCode, null);
	}

	public ConnectionResult(int statusCode, PendingIntent resolution) {
		this(1, statusCode, resolution, null);
	}

	public ConnectionResult(int version, int statusCode, PendingIntent resolution, String message) {
		this.version = version;
		this.statusCode = statusCode;
		this.resolution = resolution;
		this.message = message;
	}

	public boolean isSuccess() {
		return statusCode == 0;
	}

	/** The error code. */
	public int O() {
		return statusCode;
	}

	/** The resolution. */
	public PendingIntent Q() {
		return resolution;
	}

	/** Whether there is a resolution. */
	public boolean R() {
		return statusCode != 0 && resolution != null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, version);
		ParcelWriter.writeInt(dest, 2, statusCode);
		ParcelWriter.writeParcelable(dest, 3, resolution, flags, false);
		ParcelWriter.writeString(dest, 4, message, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
