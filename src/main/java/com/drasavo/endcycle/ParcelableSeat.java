package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSeat extends ParcelableBase
{
	public final int kind;
	public final AuthResult data;
	public static final Parcelable.Creator<ParcelableSeat> CREATOR = new ParcelableReader();

	/**
	 * A seat built without a kind gets kind 1.
	 */
	public ParcelableSeat(AuthResult data) {
		this(1, data);
	}

	public ParcelableSeat(int kind, AuthResult data) {
		this.kind = kind;
		this.data = data;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The field numbers 1 and 2 must match the ones ParcelableReader reads, and finishHeader
		// writes the object's length back at the position beginHeader returned.
		int pos = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, kind);
		ParcelWriter.writeParcelable(dest, 2, data, flags, false);
		ParcelWriter.finishHeader(dest, pos);
	}
}
