/*
 * Stand-in for com.google.android.gms.drive.DriveId of Google Play services, as the library copies use it: the id of
 * a Drive resource (an id string, two numeric ids and a resource type), sent in parcels (DriveIdCreator reads it).
 */
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.DriveIdCreator;
import com.drasavo.endcycle.ParcelWriter;

public final class DriveId implements Parcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<DriveId> CREATOR = new DriveIdCreator();

	public final String idString;
	public final long firstId;
	public final long secondId;
	public final int idType;

	public DriveId(String idString, long firstId, long secondId, int idType) {
		this.idString = idString;
		this.firstId = firstId;
		this.secondId = secondId;
		this.idType = idType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeString(dest, 2, idString, false);
		ParcelWriter.writeLong(dest, 3, firstId);
		ParcelWriter.writeLong(dest, 4, secondId);
		ParcelWriter.writeInt(dest, 5, idType);
		ParcelWriter.finishHeader(dest, start);
	}
}
