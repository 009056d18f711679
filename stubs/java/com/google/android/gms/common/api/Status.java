/*
 * Stand-in for com.google.android.gms.common.api.Status of Google Play services: the outcome of a sign-in, with the
 * message shown to the user (null when the service gave none). For the library copies it also carries a status code
 * (0 and below: success) and an optional resolution, is its own result, and travels in parcels (StatusCreator reads it back).
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.ApiResult;
import com.drasavo.endcycle.ParcelWriter;
import com.drasavo.endcycle.StatusCreator;

/**
 * The library's Status compares version, code, message and resolution in equals; this stub keeps
 * Object's identity equality, so equal-looking statuses differ.
 */
public final class Status implements Parcelable, ApiResult {
	/** Success, and canceled. */
	public static final Status e = new Status(0), i = new Status(16);
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<Status> CREATOR = new StatusCreator();

	public final String message;
	public final int version;
	public final int statusCode;
	public final PendingIntent resolution;

	public Status(String message) {
		this(1, 0, message, null);
	}

	public Status(int statusCode) {
		this(statusCode, null);
	}

	public Status(int statusCode, String message) {
		this(1, statusCode, message, null);
	}

	public Status(int statusCode, String message, PendingIntent resolution) {
		this(1, statusCode, message, resolution);
	}

	public Status(int version, int statusCode, String message, PendingIntent resolution) {
		this.version = version;
		this.statusCode = statusCode;
		this.message = message;
		this.resolution = resolution;
	}


	public String getMessage() {
		return message;
	}

	public String getStatusMessage() {
		return message;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/** A status is its own result. */
	@Override
	public Status getStatus() {
		return this;
	}

	/** Whether this is a success. */
	public boolean R() {
		return statusCode <= 0;
	}

	/** Whether the status has a resolution. */
	public boolean Q() {
		return resolution != null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, statusCode);
		ParcelWriter.writeString(dest, 2, message, false);
		ParcelWriter.writeParcelable(dest, 3, resolution, flags, false);
		ParcelWriter.writeInt(dest, 1000, version);
		ParcelWriter.finishHeader(dest, start);
	}
}
