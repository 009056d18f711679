/*
 * Rebuilds a SignInConfiguration from a Parcel in the tagged-field layout that ParcelHelper reads.
 * Field 2 holds the name string and field 5 the GoogleSignInOptions, and any other id is skipped.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelHelper.validateObjectHeader(parcel);
        String name = null;
        GoogleSignInOptions options = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 2:
                    name = ParcelHelper.readString(parcel, header);
                    break;
                // The default branch sits between the cases but still runs only for unmatched ids.
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
                // This is the last case, so leaving the switch needs no break.
                case 5:
                    options = ParcelHelper.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
            }
        }

        // Fields that were not present stay null and are passed to the constructor as null.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new SignInConfiguration(name, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
