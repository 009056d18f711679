/*
 * Holds one service request whose fields callers fill in after construction; only serviceId is
 * fixed, and scopes and extras start empty rather than null.
 */
package com.drasavo.endcycle;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

/**
 * What a client asks the {@link ServiceBroker} for: the service by id, for which package, account and
 * scopes, with the client's extras.
 */
public final class ServiceRequest {
	public final int serviceId;
	public String callingPackage;
	public Account account;
	public Scope[] scopes = new Scope[0];
	public Bundle extras = new Bundle();

	public ServiceRequest(int serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * Writes the fields in declaration order, which is the order the receiving side must read them
	 * back in.
	 */
	public final void writeToParcel(Parcel out, int flags) {
		out.writeInt(serviceId);
		out.writeString(callingPackage);
		out.writeParcelable(account, flags);
		out.writeParcelableArray(scopes, flags);
		out.writeBundle(extras);
	}
}
