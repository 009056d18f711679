/*
 * Stand-in for com.google.android.gms.games.GameEntity of Google Play services, as the library copy GameEntityCreator
 * builds it: the 25 fields of a game's description (strings, image URIs, flags and counts, by field id), sent in
 * parcels (GameEntityCreator reads it back).
 */
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.GameEntityCreator;
import com.drasavo.endcycle.ParcelWriter;

/**
 * Holds the 25 values as public final fields and writes each one under the field id of the same
 * number, between one header and its finish; the Play services class keeps its fields private and
 * reads them through the getters of its Game interface, which this stub lacks.
 */
public final class GameEntity implements Parcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<GameEntity> CREATOR = new GameEntityCreator();

	public final String field1;
	public final String field2;
	public final String field3;
	public final String field4;
	public final String field5;
	public final String field6;
	public final Uri field7;
	public final Uri field8;
	public final Uri field9;
	public final boolean field10;
	public final boolean field11;
	public final String field12;
	public final int field13;
	public final int field14;
	public final int field15;
	public final boolean field16;
	public final boolean field17;
	public final String field18;
	public final String field19;
	public final String field20;
	public final boolean field21;
	public final boolean field22;
	public final boolean field23;
	public final String field24;
	public final boolean field25;

	public GameEntity(String field1, String field2, String field3, String field4, String field5, String field6, Uri field7, Uri field8, Uri field9, boolean field10, boolean field11, String field12, int field13, int field14, int field15, boolean field16, boolean field17, String field18, String field19, String field20, boolean field21, boolean field22, boolean field23, String field24, boolean field25) {
		this.field1 = field1;
		this.field2 = field2;
		this.field3 = field3;
		this.field4 = field4;
		this.field5 = field5;
		this.field6 = field6;
		this.field7 = field7;
		this.field8 = field8;
		this.field9 = field9;
		this.field10 = field10;
		this.field11 = field11;
		this.field12 = field12;
		this.field13 = field13;
		this.field14 = field14;
		this.field15 = field15;
		this.field16 = field16;
		this.field17 = field17;
		this.field18 = field18;
		this.field19 = field19;
		this.field20 = field20;
		this.field21 = field21;
		this.field22 = field22;
		this.field23 = field23;
		this.field24 = field24;
		this.field25 = field25;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeString(dest, 1, field1, false);
		ParcelWriter.writeString(dest, 2, field2, false);
		ParcelWriter.writeString(dest, 3, field3, false);
		ParcelWriter.writeString(dest, 4, field4, false);
		ParcelWriter.writeString(dest, 5, field5, false);
		ParcelWriter.writeString(dest, 6, field6, false);
		ParcelWriter.writeParcelable(dest, 7, field7, flags, false);
		ParcelWriter.writeParcelable(dest, 8, field8, flags, false);
		ParcelWriter.writeParcelable(dest, 9, field9, flags, false);
		ParcelWriter.writeBoolean(dest, 10, field10);
		ParcelWriter.writeBoolean(dest, 11, field11);
		ParcelWriter.writeString(dest, 12, field12, false);
		ParcelWriter.writeInt(dest, 13, field13);
		ParcelWriter.writeInt(dest, 14, field14);
		ParcelWriter.writeInt(dest, 15, field15);
		ParcelWriter.writeBoolean(dest, 16, field16);
		ParcelWriter.writeBoolean(dest, 17, field17);
		ParcelWriter.writeString(dest, 18, field18, false);
		ParcelWriter.writeString(dest, 19, field19, false);
		ParcelWriter.writeString(dest, 20, field20, false);
		ParcelWriter.writeBoolean(dest, 21, field21);
		ParcelWriter.writeBoolean(dest, 22, field22);
		ParcelWriter.writeBoolean(dest, 23, field23);
		ParcelWriter.writeString(dest, 24, field24, false);
		ParcelWriter.writeBoolean(dest, 25, field25);
		ParcelWriter.finishHeader(dest, start);
	}
}
