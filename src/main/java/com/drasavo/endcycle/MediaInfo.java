/*
 * Holds six immutable fields and writes them to a parcel as numbered entries framed by a header;
 * CREATOR builds instances back from parcels through ParcelableDataCreator.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable media description: two strings, a time and three URIs (each may be null).
 */
public final class MediaInfo extends ParcelableBase {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<MediaInfo> CREATOR = new ParcelableDataCreator();

	public final String first;
	public final String second;
	public final long time;
	public final Uri uri;
	public final Uri uri1;
	public final Uri uri2;

	public MediaInfo(String first, String second, long time, Uri uri, Uri uri1, Uri uri2) {
		this.first = first;
		this.second = second;
		this.time = time;
		this.uri = uri;
		this.uri1 = uri1;
		this.uri2 = uri2;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// beginHeader returns the start position that finishHeader needs to close the frame, so
		// every field write must come between the two calls.
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeString(dest, 1, first, false);
		ParcelWriter.writeString(dest, 2, second, false);
		ParcelWriter.writeLong(dest, 3, time);
		ParcelWriter.writeParcelable(dest, 4, uri, flags, false);
		ParcelWriter.writeParcelable(dest, 5, uri1, flags, false);
		ParcelWriter.writeParcelable(dest, 6, uri2, flags, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
