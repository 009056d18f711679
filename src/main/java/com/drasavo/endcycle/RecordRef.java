/*
 * Immutable triple that compares by all three values and is written to a Parcel as numbered fields
 * inside a header.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable value: a version number and two longs.
 */
public final class RecordRef extends ParcelableBase {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<RecordRef> CREATOR = new ParcelCreator();

	public final int version;
	public final long first;
	public final long second;

	public RecordRef(int version, long first, long second) {
		this.version = version;
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RecordRef)) return false;
		RecordRef other = (RecordRef) o;
		return version == other.version && first == other.first && second == other.second;
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal records hash alike.
		return ObjectUtils.hash(version, first, second);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The start returned by beginHeader must reach finishHeader after the last field; ids 1 to
		// 3 tag version, first and second.
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, version);
		ParcelWriter.writeLong(dest, 2, first);
		ParcelWriter.writeLong(dest, 3, second);
		ParcelWriter.finishHeader(dest, start);
	}
}
