/*
 * Rebuilds a BundleBinderPair from a parcel by reading tagged fields up to the end position given
 * in the object header. Field 1 becomes the Bundle, field 2 the IBinder, and unknown fields are
 * skipped. A field that is absent stays null, and ensureAtEnd checks that the read stopped exactly
 * at that end position.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleBinderCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int i = ParcelHelper.validateObjectHeader(parcel);
		Bundle bundle = null;
		IBinder ibinder = null;
		while (parcel.dataPosition() < i) {
			int j = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(j)) {
			case 1:
				bundle = ParcelHelper.createBundle(parcel, j);
				break;

			case 2:
				ibinder = ParcelHelper.readIBinder(parcel, j);
				break;

			default:
				ParcelHelper.skipUnknownField(parcel, j);
				break;
			}
		}
		ParcelHelper.ensureAtEnd(parcel, i);
		return new BundleBinderPair(bundle, ibinder);
	}

	public final Object[] newArray(int i) {
		return new BundleBinderPair[i];
	}
}
