/*
 * Reads field 1 as an int and fields 2 and 3 as longs until the end position given by the object
 * header; any other field id is skipped.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a RecordRef from a parcel of tagged fields. Fields may arrive in any order.
 */
public final class ParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Fields missing from the parcel keep these zero defaults in the RecordRef.
		int version = 0;
		long first = 0L;
		long second = 0L;
		int end = ParcelHelper.validateObjectHeader(parcel);

		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					version = ParcelHelper.readInt(parcel, header);
					break;
				case 2:
					first = ParcelHelper.readLong(parcel, header);
					break;
				case 3:
					second = ParcelHelper.readLong(parcel, header);
					break;
				default:
					ParcelHelper.skipUnknownField(parcel, header);
			}
		}

		// Confirms that reading stopped exactly at the end given by the header.
		ParcelHelper.ensureAtEnd(parcel, end);
		return new RecordRef(version, first, second);
	}

	@Override
	public final Object[] newArray(int size) {
		return new RecordRef[size];
	}
}
