/*
 * Rebuilds a MediaInfo from a Parcel in the tagged-field layout that ParcelHelper reads. The
 * object header gives the end position, and each field header's id picks which of two strings, a
 * long or three Uris to fill. Fields can arrive in any order, unknown ids are skipped, and absent
 * fields stay null or 0.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        long time = 0L;
        String first = null;
        String second = null;
        Uri uri = null;
        Uri uri1 = null;
        Uri uri2 = null;

        // Each read moves the position past its field, so the loop ends exactly at the end taken
        // from the header.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    first = ParcelHelper.readString(parcel, header);
                    break;
                case 2:
                    second = ParcelHelper.readString(parcel, header);
                    break;
                case 3:
                    time = ParcelHelper.readLong(parcel, header);
                    break;
                case 4:
                    uri = ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    uri1 = ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 6:
                    uri2 = ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets a parcel that carries extra fields still be read.
                    ParcelHelper.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped at the end recorded from the header.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new MediaInfo(first, second, time, uri, uri1, uri2);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has type MediaInfo[], which matches the objects that createFromParcel returns.
        return new MediaInfo[size];
    }
}
