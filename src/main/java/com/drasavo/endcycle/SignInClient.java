/*
 * Supplies the parts of a service client that belong to sign-in: the service id, the action used
 * to start the service and the interface descriptor, while ServiceClient2 receives the context,
 * looper, settings and callbacks.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client of the sign-in service (service id 44) that the sign-in options travel with; calls go
 * through a SignInServiceProxy.
 */
public final class SignInClient extends ServiceClient2<IRemoteSyncService> {
	public final ApiKeys.SignInOptionsHolder options;

	public SignInClient(Context context, Looper looper, ClientSettings clientSettings, ApiKeys.SignInOptionsHolder options,
			ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener) {
		super(context, looper, 44, clientSettings, connectionCallbacks, failedListener);
		this.options = options;
	}

	@Override
	public final IRemoteSyncService createInterface(IBinder binder) {
		// A missing binder gives no interface.
		if (binder == null) {
			return null;
		}
		// When the binder lives in this process, queryLocalInterface returns the object itself and
		// it is used directly; otherwise calls are wrapped in a SignInServiceProxy that goes
		// through the binder.
		IInterface local = binder.queryLocalInterface("com.google.android.gms.signin.internal.ISignInService");
		return local instanceof IRemoteSyncService ? (IRemoteSyncService) local : new SignInServiceProxy(binder);
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.signin.service.START";
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.signin.internal.ISignInService";
	}
}
