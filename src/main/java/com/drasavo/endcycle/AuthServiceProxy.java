/*
 * Wraps a binder with the auth service's interface descriptor so its calls reach that remote
 * interface.
 */
package com.drasavo.endcycle;

import android.os.IBinder;

/**
 * Binder proxy for the auth service interface that AuthClient connects to.
 */
public final class AuthServiceProxy extends RemoteProxy implements GamesClientInterface {
	public AuthServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.auth.api.internal.IAuthService");
	}
}
