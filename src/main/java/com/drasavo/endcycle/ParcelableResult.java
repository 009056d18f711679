/*
 * Holds three immutable values and writes them as a length-prefixed object with tagged fields.
 * ParcelableResultCreator reads them back.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result: a result code, a token and a bundle of extras.
 */
public final class ParcelableResult extends ParcelableBase {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator();

	public final int result;
	public final int token;
	public final Bundle bundle;

	public ParcelableResult(int result, int token, Bundle bundle) {
		this.result = result;
		this.token = token;
		this.bundle = bundle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// beginHeader returns the start position that finishHeader uses to fill in the object's
		// length, so every field must be written between these two calls.
		int start = ParcelWriter.beginHeader(dest);
		// Field IDs 1, 2 and 3 are the tags the reading side has to match.
		ParcelWriter.writeInt(dest, 1, result);
		ParcelWriter.writeInt(dest, 2, token);
		ParcelWriter.writeBundle(dest, 3, bundle, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
