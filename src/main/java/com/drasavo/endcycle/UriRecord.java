/*
 * Read-only accessor contract shared by row-backed and copied records, letting callers read either
 * kind the same way and pass records through a Parcel.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcelable;

/**
 * A record of three uris, two texts and a number, either read live from a DataHolder row
 * (UriDataRef) or frozen into a plain copy (UriRecordEntity).
 */
public interface UriRecord extends Parcelable {
	/**
	 * A copy that no longer depends on the DataHolder.
	 */
	Object freeze();

	Uri getFirstUri();

	Uri getSecondUri();

	Uri getThirdUri();

	long getNumber();

	String getFirstText();

	String getSecondText();
}
