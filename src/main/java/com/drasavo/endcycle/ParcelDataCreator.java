/*
 * Rebuilds ParcelData from a parcel written in the tagged field format. The object header gives
 * the position where the object ends, fields are read in whatever order they appear, and absent
 * fields keep the defaults of 0 and null.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link ParcelData} from tagged fields: 1 the version, 2 the connection result, 3 the
 * callback info.
 */
public final class ParcelDataCreator implements Parcelable.Creator<ParcelData> {
	@Override
	public ParcelData createFromParcel(Parcel parcel) {
		int end = ParcelHelper.validateObjectHeader(parcel);
		int version = 0;
		ConnectionResult status = null;
		ParcelableCallbackInfo data = null;
		// Unknown field ids are skipped by their length, so fields this reader does not know do
		// not stop it.
		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					version = ParcelHelper.readInt(parcel, header);
					break;
				case 2:
					status = ParcelHelper.readParcelable(parcel, header, ConnectionResult.CREATOR);
					break;
				case 3:
					data = ParcelHelper.readParcelable(parcel, header, ParcelableCallbackInfo.CREATOR);
					break;
				default:
					ParcelHelper.skipUnknownField(parcel, header);
			}
		}
		// The loop only exits once the position has reached or passed the end; anything but an
		// exact match throws.
		ParcelHelper.ensureAtEnd(parcel, end);
		return new ParcelData(version, status, data);
	}

	@Override
	public ParcelData[] newArray(int size) {
		return new ParcelData[size];
	}
}
