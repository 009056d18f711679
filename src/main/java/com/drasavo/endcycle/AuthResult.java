/*
 * Packs an account request (version, account, session id, signed-in account) into a parcel so it
 * can cross a binder. Each field is written under its own numbered id between a header's begin and
 * finish.
 */
package com.drasavo.endcycle;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Parcelable request to resolve an account: a version, the account, a session id and the signed-in
 * account.
 */
public final class AuthResult extends ParcelableBase {
	/**
	 * Rebuilds an AuthResult from a parcel, so its reads have to follow the field ids used in
	 * writeToParcel.
	 */
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<AuthResult> CREATOR = new AuthResultCreator();

	public final int version;
	public final Account account;
	public final int sessionId;
	public final GoogleSignInAccount signInAccount;

	public AuthResult(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
		this.version = version;
		this.account = account;
		this.sessionId = sessionId;
		this.signInAccount = signInAccount;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The start position from beginHeader must be handed to finishHeader once every field is
		// written.
		int start = ParcelWriter.beginHeader(dest);
		// Ids 1 to 4 identify the fields in the parcel, so renumbering them changes the layout
		// that readers expect.
		ParcelWriter.writeInt(dest, 1, version);
		ParcelWriter.writeParcelable(dest, 2, account, flags, false);
		ParcelWriter.writeInt(dest, 3, sessionId);
		ParcelWriter.writeParcelable(dest, 4, signInAccount, flags, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
