/*
 * Stand-in for com.google.android.gms.common.api.Scope of Google Play services: an OAuth scope a sign-in asks for,
 * named by its URI. Two scopes with the same URI are the same scope. For the library copies it travels in parcels
 * (ScopeCreator reads it back) and O() gives its URI.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.ParcelWriter;
import com.drasavo.endcycle.ScopeCreator;

public final class Scope implements Parcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();

	public final int version;
	public final String uri;

	/**
	 * The library rejects a null or empty URI here; this stub accepts any.
	 */
	public Scope(String uri) {
		this(1, uri);
	}

	public Scope(int version, String uri) {
		this.version = version;
		this.uri = uri;
	}

	/** The scope's URI. */
	public String O() {
		return uri;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, version);
		ParcelWriter.writeString(dest, 2, uri, false);
		ParcelWriter.finishHeader(dest, start);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Scope && ((Scope) o).uri.equals(uri);
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}
}
