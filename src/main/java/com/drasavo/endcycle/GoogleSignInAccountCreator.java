/*
 * Rebuilds a GoogleSignInAccount from a Parcel written as a header followed by tagged fields.
 * createFromParcel reads the header to find where the object ends. It then reads one field header
 * at a time, dispatching on its field id until the data position reaches that end. Fields that
 * never appear keep their defaults of null or 0. The account is built only after the end check.
 */
package com.drasavo.endcycle;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Returns the end position of this object's data, which bounds the read loop.
		int end = ParcelHelper.validateObjectHeader(parcel);
		int versionCode = 0;
		String id = null;
		String idToken = null;
		String email = null;
		String displayName = null;
		Uri photoUrl = null;
		String serverAuthCode = null;
		long expirationTime = 0L;
		String familyName = null;
		ArrayList<Scope> scopes = null;
		String givenName = null;
		String accountName = null;

		while (parcel.dataPosition() < end) {
			int header = ParcelHelper.readHeader(parcel);

			// Ids 1 to 12 map to the account fields in constructor order.
			switch (ParcelHelper.getFieldId(header)) {
				case 1:
					versionCode = ParcelHelper.readInt(parcel, header);
					break;
				case 2:
					id = ParcelHelper.readString(parcel, header);
					break;
				case 3:
					idToken = ParcelHelper.readString(parcel, header);
					break;
				case 4:
					email = ParcelHelper.readString(parcel, header);
					break;
				case 5:
					displayName = ParcelHelper.readString(parcel, header);
					break;
				case 6:
					photoUrl = ParcelHelper.readParcelable(parcel, header, Uri.CREATOR);
					break;
				case 7:
					serverAuthCode = ParcelHelper.readString(parcel, header);
					break;
				case 8:
					expirationTime = ParcelHelper.readLong(parcel, header);
					break;
				case 9:
					familyName = ParcelHelper.readString(parcel, header);
					break;
				case 10:
					scopes = ParcelHelper.readTypedList(parcel, header, Scope.CREATOR);
					break;
				case 11:
					givenName = ParcelHelper.readString(parcel, header);
					break;
				case 12:
					accountName = ParcelHelper.readString(parcel, header);
					break;
				default:
					// Unknown ids are skipped by their header, so a parcel carrying extra fields
					// still reads.
					ParcelHelper.skipUnknownField(parcel, header);
			}
		}
		// Confirms reading stopped exactly at the recorded end before the account is built.
		ParcelHelper.ensureAtEnd(parcel, end);
		return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, familyName, scopes, givenName, accountName);
	}

	@Override
	public final Object[] newArray(int size) {
		// Typed array of the requested size, with every slot null.
		return new GoogleSignInAccount[size];
	}
}
