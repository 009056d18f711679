/*
 * Stand-in for androidx.fragment.app.BackStackState, as the library copy SavedState names it: one back stack entry
 * (its name and index) written to a parcel.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only the name and index, unlike androidx BackStackState, which also parcels the entry's
 * operations.
 */
public class EntryState implements Parcelable {
	public final String name;
	public final int index;

	public EntryState(String name, int index) {
		this.name = name;
		this.index = index;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeInt(index);
	}

	public static final Parcelable.Creator<EntryState> CREATOR = new Parcelable.Creator<EntryState>() {
		@Override
		public EntryState createFromParcel(Parcel in) {
			return new EntryState(in.readString(), in.readInt());
		}

		@Override
		public EntryState[] newArray(int size) {
			return new EntryState[size];
		}
	};
}
