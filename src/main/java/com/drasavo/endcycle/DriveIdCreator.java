/*
 * Rebuilds a DriveId from a parcel in a tagged-field layout. It reads the object header to learn
 * where the object ends, then reads field headers until that position. It keeps field 2 as the id
 * string, fields 3 and 4 as the two longs and field 5 as the type, and skips any other id. Absent
 * fields keep their defaults: null string, zero longs and type -1.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

public final class DriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        int idType = -1;
        String idString = null;
        long firstId = 0;
        long secondId = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 2:
                    idString = ParcelHelper.readString(parcel, header);
                    break;
                case 3:
                    firstId = ParcelHelper.readLong(parcel, header);
                    break;
                case 4:
                    secondId = ParcelHelper.readLong(parcel, header);
                    break;
                case 5:
                    idType = ParcelHelper.readInt(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, end);
        return new DriveId(idString, firstId, secondId, idType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DriveId[size];
    }
}
