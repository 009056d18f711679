/*
 * Parcelable result made of a version, a ConnectionResult status and optional callback data;
 * CREATOR reads it back through ParcelDataCreator.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelData extends ParcelableBase {

	public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelDataCreator();
	public final int version;
	public final ConnectionResult status;
	public final ParcelableCallbackInfo data;


	public ParcelData(int version, ConnectionResult status, ParcelableCallbackInfo data) {
		this.version = version;
		this.status = status;
		this.data = data;
	}

	public ParcelData(ConnectionResult status, ParcelableCallbackInfo data) {
		// The version is fixed at 1.
		this(1, status, data);
	}

	/**
	 * For example, new ParcelData(code) gives version 1, a ConnectionResult of code with a null
	 * second argument, and null data.
	 */
	public ParcelData(int result) {
		// The status is built from the given result code.
		this(new ConnectionResult(result, null), null);
	}

	public final ConnectionResult getStatus() {
		return status;
	}

	public final ParcelableCallbackInfo getData() {
		return data;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The position returned by beginHeader is passed to finishHeader to close the header, and
		// the three fields go between them under ids 1, 2 and 3.
		int start = ParcelWriter.beginHeader(out);
		ParcelWriter.writeInt(out, 1, this.version);
		ParcelWriter.writeParcelable(out, 2, this.status, flags, false);
		ParcelWriter.writeParcelable(out, 3, this.data, flags, false);
		ParcelWriter.finishHeader(out, start);
	}
}
