/*
 * Supplies the shared describeContents, returning 0, so each subclass only has to implement
 * writeToParcel.
 */
package com.drasavo.endcycle;

/**
 * Base of the field-tagged parcelables: none of them holds file descriptors.
 */
public abstract class ParcelableBase implements SafeParcelable {
	@Override
	public int describeContents() {
		return 0;
	}
}
