/*
 * A ServiceClient2 bound to the Play Games service under id 1. It supplies the start action and
 * the descriptor the base uses to bind, turns the returned IBinder into a ServiceCallbacks, and
 * carries the Games options. getValue wraps the service's DataHolder in a ProfileBuffer.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client of the Play Games service (service id 1), built with the Games options; calls go through
 * a GamesServiceProxy.
 */
public final class GamesServiceClient extends ServiceClient2<ServiceCallbacks> {
	/** Set by the client factory, which always passes true. */
	public final boolean enabled;
	public final PlayGames.Options options;

	public GamesServiceClient(Context context, Looper looper, boolean enabled, ClientSettings clientSettings, PlayGames.Options options,
			ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener) {
		super(context, looper, 1, clientSettings, connectionCallbacks, failedListener);
		this.enabled = enabled;
		this.options = options;
	}

	@Override
	public final ServiceCallbacks createInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface("com.google.android.gms.games.internal.IGamesService");
		// An in-process binder that already implements ServiceCallbacks is used directly;
		// otherwise calls go through a GamesServiceProxy over the binder.
		return local instanceof ServiceCallbacks ? (ServiceCallbacks) local : new GamesServiceProxy(binder);
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.games.service.START";
	}

	@Override
	public final String getServiceDescriptor() {
		// The same descriptor string that createInterface queries, so both must stay in step.
		return "com.google.android.gms.games.internal.IGamesService";
	}

	/**
	 * The player profiles the service holds, as a buffer over its DataHolder.
	 */
	public final ProfileBuffer getValue() {
		// Builds a new buffer on every call over the service's current DataHolder.
		return new ProfileBuffer(getService().getDataHolder());
	}
}
