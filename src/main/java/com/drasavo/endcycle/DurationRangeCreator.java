/*
 * Reads tagged fields until the end offset given by the object header and keeps the last value
 * seen for each known id. It then builds the pair; any field that never appears stays 0 or null.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RecordPair from field-tagged parcel data; fields 1 and 2 are the start and end
 * longs.
 */
public final class DurationRangeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // objectEnd marks where this object's data stops; the loop must not read past it.
        int objectEnd = ParcelHelper.validateObjectHeader(parcel);
        long end = 0;
        long start = 0;
        RecordRef firstDuration = null;
        RecordRef secondDuration = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    start = ParcelHelper.readLong(parcel, header);
                    break;
                case 2:
                    end = ParcelHelper.readLong(parcel, header);
                    break;
                case 3:
                    // Fields 3 and 4 are nested records, each rebuilt with RecordRef's creator.
                    firstDuration = ParcelHelper.readParcelable(parcel, header, RecordRef.CREATOR);
                    break;
                case 4:
                    secondDuration = ParcelHelper.readParcelable(parcel, header, RecordRef.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, not treated as errors.
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Runs after the loop to check the read position against objectEnd.
        ParcelHelper.ensureAtEnd(parcel, objectEnd);
        return new RecordPair(start, end, firstDuration, secondDuration);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator.
        return new RecordPair[i];
    }
}
