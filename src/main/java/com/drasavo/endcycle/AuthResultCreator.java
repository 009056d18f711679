/*
 * Rebuilds an AuthResult from a Parcel laid out as tagged fields through ParcelHelper. The object
 * header gives the end position; then each field header's id chooses which of the four values to
 * read, and unknown ids are skipped. A field missing from the parcel keeps its default of null or
 * zero.
 */
package com.drasavo.endcycle;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AuthResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The returned end position bounds the loop below, which reads until dataPosition reaches
        // it.
        final int validateObjectHeader = ParcelHelper.validateObjectHeader(parcel);
        Account account = null;
        int n = 0;
        GoogleSignInAccount googleSignInAccount = null;
        int sessionId = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            final int header = ParcelHelper.readHeader(parcel);
            switch (ParcelHelper.getFieldId(header)) {
                case 2: {
                    account = ParcelHelper.readParcelable(parcel, header, Account.CREATOR);
                    continue;
                }
                case 1: {
                    n = ParcelHelper.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    googleSignInAccount = ParcelHelper.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    continue;
                }
                case 3: {
                    sessionId = ParcelHelper.readInt(parcel, header);
                    continue;
                }
                default: {
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    ParcelHelper.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }
        // Checks the read position against the end that the header computed.
        ParcelHelper.ensureAtEnd(parcel, validateObjectHeader);
        // The arguments follow field ids 1, 2, 3, 4, whatever order the fields arrived in.
        return new AuthResult(n, account, sessionId, googleSignInAccount);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // A typed array, so Parcelable array reads yield AuthResult elements.
        return new AuthResult[n];
    }
}
