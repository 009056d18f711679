/*
 * Immutable holder sent through an Android Parcel. The bundle goes under field 1 and the binder
 * under field 2, between the header that ParcelWriter opens and closes, and CREATOR rebuilds the
 * pair on the receiving side.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a bundle and a binder.
 */
public final class BundleBinderPair extends ParcelableBase {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<BundleBinderPair> CREATOR = new BundleBinderCreator();

	public final Bundle bundle;
	public final IBinder binder;

	public BundleBinderPair(Bundle bundle, IBinder binder) {
		this.bundle = bundle;
		this.binder = binder;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeBundle(dest, 1, bundle, false);
		ParcelWriter.writeIBinder(dest, 2, binder, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
