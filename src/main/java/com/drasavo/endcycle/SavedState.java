/*
 * Android Parcelable snapshot of list state: entry and template state arrays, an id array, a
 * selected position and a count. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: templates, ids, entries, selected position, count.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
	public EntryState[] entries;
	public TemplateState[] templates;
	public int[] ids;
	/**
	 * -1 unless set, and the value a fresh instance writes.
	 */
	public int selectedPosition = -1;
	public int count;

	public SavedState() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedArray(this.templates, flags);
		out.writeIntArray(this.ids);
		out.writeTypedArray(this.entries, flags);
		out.writeInt(this.selectedPosition);
		out.writeInt(this.count);
	}

	public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
		@Override
		public SavedState createFromParcel(Parcel in) {
			return new SavedState(in);
		}

		@Override
		public SavedState[] newArray(int size) {
			return new SavedState[size];
		}
	};

	public SavedState(Parcel in) {
		this.templates = in.createTypedArray(TemplateState.CREATOR);
		this.ids = in.createIntArray();
		this.entries = in.createTypedArray(EntryState.CREATOR);
		this.selectedPosition = in.readInt();
		this.count = in.readInt();
	}
}
