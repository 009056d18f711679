/*
 * A Parcelable.Creator that rebuilds a BoolArrayData from a parcel written as a header followed by
 * tagged fields. Field ids 1 to 3 hold single booleans and ids 4 and 5 hold boolean arrays.
 * Unknown ids are skipped, and the reader checks that it ends exactly at the end position given in
 * the header.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public final class BoolArrayDataCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// validateObjectHeader returns the parcel position where this object's data ends, and that
		// position bounds the loop below.
		int endPosition = ParcelHelper.validateObjectHeader(parcel);
		boolean firstFlag = false;
		boolean secondFlag = false;
		boolean thirdFlag = false;
		boolean[] firstFlags = null;
		boolean[] secondFlags = null;

		// Fields may come in any order. Any field that is absent keeps its default here, false or
		// null.
		while (parcel.dataPosition() < endPosition) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					firstFlag = ParcelHelper.readBoolean(parcel, header);
					break;
				case 2:
					secondFlag = ParcelHelper.readBoolean(parcel, header);
					break;
				case 3:
					thirdFlag = ParcelHelper.readBoolean(parcel, header);
					break;
				case 4:
					firstFlags = ParcelHelper.readBooleanArray(parcel, header);
					break;
				case 5:
					secondFlags = ParcelHelper.readBooleanArray(parcel, header);
					break;
				default:
					// Skipping unknown fields lets the parcel carry field ids this reader does not
					// handle.
					ParcelHelper.skipUnknownField(parcel, header);
					break;
			}
		}

		// This confirms that the reads finished exactly at endPosition before the object is built.
		ParcelHelper.ensureAtEnd(parcel, endPosition);

		return new BoolArrayData(firstFlag, secondFlag, thirdFlag, firstFlags, secondFlags);
	}

	@Override
	public final Object[] newArray(int size) {
		return new BoolArrayData[size];
	}
}
