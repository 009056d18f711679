/*
 * Builds a FeatureBundleParcel from a parcel: the object header gives the end position, then each
 * field header is dispatched by id (1 is the bundle, 2 the NamedVersion array) until that end is
 * reached, with unknown ids skipped.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link FeatureBundleParcel} instances from parcels
 */
public final class BundleResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel (Parcel parcel) {
		// Fields missing from the parcel stay null in the result.
		Bundle bundle = null;
		NamedVersion[] versions = null;
		int end = ParcelHelper.validateObjectHeader(parcel);

		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					bundle = ParcelHelper.createBundle(parcel, header);
					break;
				case 2:
					versions = ParcelHelper.readTypedArray(parcel, header, NamedVersion.CREATOR);
					break;
				default:
					ParcelHelper.skipUnknownField(parcel, header);
			}
		}

		ParcelHelper.ensureAtEnd(parcel, end);
		return new FeatureBundleParcel(bundle, versions);
	}

	@Override
	public final Object[] newArray (int size) {
		return new FeatureBundleParcel[size];
	}
}
