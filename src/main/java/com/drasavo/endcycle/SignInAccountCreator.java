/*
 * Rebuilds a SignInAccount from a field-tagged parcel: it reads headers until the end offset from
 * validateObjectHeader, then builds the account from the three values read.
 */
package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        GoogleSignInAccount account = null;
        int end = ParcelHelper.validateObjectHeader(parcel);
        String objectId = "";
        String idToken = "";
        // Field ids 4, 7 and 8 fill objectId, account and idToken; any other id is skipped, and
        // fields missing from the parcel keep their initial values.
        while (parcel.dataPosition() < end) {
            int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 4:
                    objectId = ParcelHelper.readString(parcel, header);
                    break;
                case 7:
                    account = ParcelHelper.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = ParcelHelper.readString(parcel, header);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset taken from the object header.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new SignInAccount(objectId, account, idToken);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }

}
