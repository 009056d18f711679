/*
 * Immutable holder sent through an Android Parcel. writeToParcel puts each field under its own
 * number between a header that ParcelWriter opens and closes. CREATOR is the static field the
 * Parcelable contract requires for rebuilding instances.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable set of three flags and two flag arrays.
 */
public final class BoolArrayData extends ParcelableBase {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<BoolArrayData> CREATOR = new BoolArrayDataCreator();

	public final boolean firstFlag;
	public final boolean secondFlag;
	public final boolean thirdFlag;
	public final boolean[] firstFlags;
	public final boolean[] secondFlags;

	public BoolArrayData(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean[] firstFlags, boolean[] secondFlags) {
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.thirdFlag = thirdFlag;
		// The arrays are kept as passed, not copied, so later changes by the caller show through.
		this.firstFlags = firstFlags;
		this.secondFlags = secondFlags;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The position from beginHeader must be handed to finishHeader after the last field.
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeBoolean(dest, 1, firstFlag);
		ParcelWriter.writeBoolean(dest, 2, secondFlag);
		ParcelWriter.writeBoolean(dest, 3, thirdFlag);
		ParcelWriter.writeBooleanArray(dest, 4, firstFlags);
		ParcelWriter.writeBooleanArray(dest, 5, secondFlags);
		ParcelWriter.finishHeader(dest, start);
	}
}
