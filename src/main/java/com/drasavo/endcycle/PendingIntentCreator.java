/*
 * Decodes four tagged fields: two ints, a PendingIntent read with the platform creator, and a
 * string. Unknown ids are skipped, and the values are passed to the ConnectionResult constructor
 * in field-id order.
 */
package com.drasavo.endcycle;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ConnectionResult from field-tagged parcel data, reading until the object's end offset.
 */
public final class PendingIntentCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // objectEnd bounds the loop; any field missing from the parcel stays 0 or null.
        int objectEnd = ParcelHelper.validateObjectHeader(parcel);
        int secondValue = 0;
        int firstValue = 0;
        PendingIntent pendingIntent = null;
        String text = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    firstValue = ParcelHelper.readInt(parcel, header);
                    break;
                case 2:
                    secondValue = ParcelHelper.readInt(parcel, header);
                    break;
                case 3:
                    pendingIntent = ParcelHelper.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    text = ParcelHelper.readString(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(parcel, objectEnd);
        // Field 1 is passed first and field 2 second, whatever order the locals are declared in.
        return new ConnectionResult(firstValue, secondValue, pendingIntent, text);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array factory required by Parcelable.Creator.
        return new ConnectionResult[i];
    }
}
