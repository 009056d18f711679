/*
 * Rebuilds a NamedVersion from a parcel's tagged fields: field 1 is a String, field 2 an int and
 * field 3 a long, and other fields are skipped. Absent fields keep the defaults null, 0 and -1,
 * and ensureAtEnd checks that the read ended at the end position from the header.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntLongCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int i = ParcelHelper.validateObjectHeader(parcel);
		String s = null;
		int j = 0;
		long l = -1L;
		while (parcel.dataPosition() < i) {
			int k = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(k)) {
			case 1:
				s = ParcelHelper.readString(parcel, k);
				break;

			case 2:
				j = ParcelHelper.readInt(parcel, k);
				break;

			case 3:
				l = ParcelHelper.readLong(parcel, k);
				break;

			default:
				ParcelHelper.skipUnknownField(parcel, k);
				break;
			}
		}
		ParcelHelper.ensureAtEnd(parcel, i);
		return new NamedVersion(s, j, l);
	}

	public final Object[] newArray(int i) {
		return new NamedVersion[i];
	}
}
