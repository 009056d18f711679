/*
 * Builds a GameEntity from a Parcel that stores tagged fields. Each field carries a header whose
 * id selects how its value is read. createFromParcel hands the parcel to readGameEntity, which
 * walks the fields until the end position recorded in the object header. It then passes all 25
 * values, in id order, to the GameEntity constructor.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

public class GameEntityCreator implements Parcelable.Creator {
	public GameEntity readGameEntity(Parcel parcel) {
		// The returned position is the exclusive end of this object's data, so the loop below
		// stops there.
		int end = ParcelHelper.validateObjectHeader(parcel);
		String field1 = null;
		String field2 = null;
		String field3 = null;
		String field4 = null;
		String field5 = null;
		String field6 = null;
		Uri field7 = null;
		Uri field8 = null;
		Uri field9 = null;
		boolean field10 = false;
		boolean field11 = false;
		String field12 = null;
		int field13 = 0;
		int field14 = 0;
		int field15 = 0;
		boolean field16 = false;
		boolean field17 = false;
		String field18 = null;
		String field19 = null;
		String field20 = null;
		boolean field21 = false;
		boolean field22 = false;
		boolean field23 = false;
		String field24 = null;
		boolean field25 = false;
		// Fields may come in any order; if an id repeats, the later value overwrites the earlier
		// one. Ids that never appear keep the defaults above: null, false or 0.
		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);
			switch (ParcelHelper.getFieldId(header)) {
				// Ids outside 1 to 25 are skipped over rather than rejected, so the data can hold
				// extra fields.
				default:
					ParcelHelper.skipUnknownField(parcel, header);
					break;
				case 1:
					field1 = ParcelHelper.readString(parcel, header);
					break;
				case 2:
					field2 = ParcelHelper.readString(parcel, header);
					break;
				case 3:
					field3 = ParcelHelper.readString(parcel, header);
					break;
				case 4:
					field4 = ParcelHelper.readString(parcel, header);
					break;
				case 5:
					field5 = ParcelHelper.readString(parcel, header);
					break;
				case 6:
					field6 = ParcelHelper.readString(parcel, header);
					break;
				case 7:
					// Ids 7 to 9 hold nested Uri objects, each rebuilt through Uri.CREATOR.
					field7 = ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
					break;
				case 8:
					field8 = ParcelHelper.readParcelable(parcel, header, android.net.Uri.CREATOR);
					break;
				case 9:
					field9 = ParcelHelper.readParcelable(parcel, header, android.net.Uri.CREATOR);
					break;
				case 10:
					field10 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 11:
					field11 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 12:
					field12 = ParcelHelper.readString(parcel, header);
					break;
				case 13:
					field13 = ParcelHelper.readInt(parcel, header);
					break;
				case 14:
					field14 = ParcelHelper.readInt(parcel, header);
					break;
				case 15:
					field15 = ParcelHelper.readInt(parcel, header);
					break;
				case 16:
					field16 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 17:
					field17 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 18:
					field18 = ParcelHelper.readString(parcel, header);
					break;
				case 19:
					field19 = ParcelHelper.readString(parcel, header);
					break;
				case 20:
					field20 = ParcelHelper.readString(parcel, header);
					break;
				case 21:
					field21 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 22:
					field22 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 23:
					field23 = ParcelHelper.readBoolean(parcel, header);
					break;
				case 24:
					field24 = ParcelHelper.readString(parcel, header);
					break;
				case 25:
					field25 = ParcelHelper.readBoolean(parcel, header);
					break;
			}
		}
		// Runs after the loop to check that reading stopped exactly at end.
		ParcelHelper.ensureAtEnd(parcel, end);
		return new GameEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23, field24, field25);
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readGameEntity(parcel);
	}

	/**
	 * Returns an array typed as GameEntity[], so its elements can be cast to GameEntity.
	 */
	@Override
	public Object[] newArray(int i) {
		return new GameEntity[i];
	}
}
