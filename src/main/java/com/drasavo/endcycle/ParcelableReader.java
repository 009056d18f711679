/*
 * Rebuilds a ParcelableSeat by reading tagged fields up to the object's end offset and then
 * passing the kind and account request to its constructor.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link ParcelableSeat} from tagged fields: 1 the kind, 2 the account request.
 */
public final class ParcelableReader implements Parcelable.Creator<ParcelableSeat> {
	@Override
	public ParcelableSeat createFromParcel(Parcel parcel) {
		int end = ParcelHelper.validateObjectHeader(parcel);
		// If a field never appears, it stays at these defaults: kind 0 and data null.
		int kind = 0;
		AuthResult data = null;
		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					kind = ParcelHelper.readInt(parcel, header);
					break;
				case 2:
					data = ParcelHelper.readParcelable(parcel, header, AuthResult.CREATOR);
					break;
				// Any field ID other than 1 or 2 is skipped, so reading continues with the next
				// header.
				default:
					ParcelHelper.skipUnknownField(parcel, header);
			}
		}
		ParcelHelper.ensureAtEnd(parcel, end);
		return new ParcelableSeat(kind, data);
	}

	@Override
	public ParcelableSeat[] newArray(int size) {
		return new ParcelableSeat[size];
	}
}
