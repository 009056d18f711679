/*
 * Rebuilds a ParcelableResult from a parcel by reading tagged fields until the object's end
 * position. Field id 1 is the result, 2 the token and 3 a Bundle.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResultCreator implements Parcelable.Creator<ParcelableResult> {
    @Override
    public final ParcelableResult createFromParcel(Parcel in) {
        // Fields missing from the parcel keep these defaults: a null bundle and a zero result and
        // token.
        Bundle bundle = null;
        int result = 0;
        int token = 0;
        // The returned end position bounds the loop, so reading stops at this object's data and
        // not at the end of the parcel.
        int end = ParcelHelper.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int header = ParcelHelper.readHeader(in);
            switch (ParcelHelper.getFieldId(header)) {
                case 1:
                    result = ParcelHelper.readInt(in, header);
                    break;
                case 2:
                    token = ParcelHelper.readInt(in, header);
                    break;
                case 3:
                    bundle = ParcelHelper.createBundle(in, header);
                    break;
                // Unknown ids are skipped instead of failing, so extra fields do not stop parsing,
                // and the loop still advances past them.
                default:
                    ParcelHelper.skipUnknownField(in, header);
                    break;
            }
        }
        ParcelHelper.ensureAtEnd(in, end);
        return new ParcelableResult(result, token, bundle);
    }

    @Override
    public final ParcelableResult[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
