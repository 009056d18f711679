package com.drasavo.endcycle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        GoogleSignInAccount account = null;
        // end marks where this object's fields stop. Fields are read one header at a time until
        // then.
        int end = ParcelReader.validateHeader(parcel);
        // Fields absent from the parcel leave these as empty strings and the account as null.
        String objectId = "";
        String idToken = "";
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 4:
                    objectId = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    account = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    idToken = ParcelReader.readString(parcel, header);
                    break;
                // Unknown field ids are skipped, so extra fields do not stop parsing.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccount(objectId, account, idToken);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }

}
