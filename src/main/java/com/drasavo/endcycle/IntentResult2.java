/*
 * Parcelable result carrying a request code, a status code and an optional Intent. getStatus maps
 * a zero status code to Status.e and any other value to Status.i. writeToParcel writes the three
 * fields under ids 1 to 3, between a header start and a header finish.
 */
package com.drasavo.endcycle;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class IntentResult2
        extends ParcelableBase
        implements ApiResult
{
    public static final Parcelable.Creator<IntentResult2> CREATOR = new StatusCreator2();
    public final int requestCode;
    public int statusCode;
    public Intent data;

    public IntentResult2()
    {
        // Chains through the two-argument constructor, ending with requestCode 2 and statusCode 0.
        this(0, null);
    }

    public IntentResult2(final int intention, final Intent intent)
    {
        this(2, intention, intent);
    }

    public IntentResult2(final int requestCode, final int statusCode, final Intent intent)
    {
        this.requestCode = requestCode;
        this.statusCode = statusCode;
        this.data = intent;
    }

    @Override
    public final Status getStatus()
    {
        if(statusCode == 0)
            return Status.e;
        else
            return Status.i;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        // The position k returned here is handed to finishHeader, so the two calls bracket all the
        // field writes.
        int k = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, requestCode);
        ParcelWriter.writeInt(parcel, 2, statusCode);
        ParcelWriter.writeParcelable(parcel, 3, data, flags, false);
        ParcelWriter.finishHeader(parcel, k);
    }
}
