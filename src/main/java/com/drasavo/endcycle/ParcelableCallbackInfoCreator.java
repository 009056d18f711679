/*
 * Rebuilds a ParcelableCallbackInfo by reading tagged fields from the parcel until it reaches the
 * object's end offset, then building the object in one constructor call. Fields can arrive in any
 * order, and the last copy of a repeated ID wins.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link ParcelableCallbackInfo} from tagged fields: 1 the version, 2 the callback binder,
 * 3 the status, 4 the ready flag, 5 the finished flag.
 */
public final class ParcelableCallbackInfoCreator implements Parcelable.Creator<ParcelableCallbackInfo> {
	@Override
	public ParcelableCallbackInfo createFromParcel(Parcel parcel) {
		// The returned offset marks where this object's fields stop, and both the loop and
		// ensureAtEnd depend on it.
		int end = ParcelHelper.validateObjectHeader(parcel);
		// A field that is absent from the parcel keeps its default here: 0, null or false.
		int version = 0;
		IBinder binder = null;
		ConnectionResult status = null;
		boolean ready = false;
		boolean finished = false;
		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					version = ParcelHelper.readInt(parcel, header);
					break;
				case 2:
					binder = ParcelHelper.readIBinder(parcel, header);
					break;
				case 3:
					status = ParcelHelper.readParcelable(parcel, header, ConnectionResult.CREATOR);
					break;
				case 4:
					ready = ParcelHelper.readBoolean(parcel, header);
					break;
				case 5:
					finished = ParcelHelper.readBoolean(parcel, header);
					break;
				// Unrecognised field IDs are passed to skipUnknownField, so the loop can go on to
				// the next header.
				default:
					ParcelHelper.skipUnknownField(parcel, header);
			}
		}
		// Checks that the reads finished exactly at the end offset before the object is built.
		ParcelHelper.ensureAtEnd(parcel, end);
		return new ParcelableCallbackInfo(version, binder, status, ready, finished);
	}

	@Override
	public ParcelableCallbackInfo[] newArray(int size) {
		return new ParcelableCallbackInfo[size];
	}
}
