/*
 * Rebuilds a Status from a Parcel in the tagged-field layout. Ids 1, 2 and 3 give the status code,
 * message and pending intent, id 1000 gives a version, and other ids are skipped. Missing ints
 * stay 0 and missing objects stay null.
 */
package com.drasavo.endcycle;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        String message = null;
        PendingIntent intent = null;
        int statusCode = 0;
        int version = 0;

        // Fields can arrive in any order, and each read moves the position past its own field.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    statusCode = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    message = ParcelHelper.readString(parcel, header);
                    break;
                case 3:
                    intent = ParcelHelper.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
                // Last case, so falling off the end of the switch needs no break.
                case 1000:
                    version = ParcelHelper.readInt(parcel, header);
            }
        }

        ParcelHelper.ensureAtEnd(parcel, end);
        // The constructor takes version first, unlike the field-id order.
        return new Status(version, statusCode, message, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
