/*
 * Service client that takes its account and scopes from a ClientSettings and passes adapted
 * callbacks to the base client. The constructors all funnel into a Looper-based one and a
 * Handler-based one; the short forms fetch the shared ServiceConnector and ApiAvailability. Scopes
 * are computed once in the constructor through validateScopes and then served by getRequiredScopes
 * and, when sign-in is required, by getAvailableScopes.
 */
package com.drasavo.endcycle;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class ServiceClient2<T extends IInterface> extends BaseServiceClient<T>
		implements ApiCall.ApiClientConnection, ClientEventManager.EventState
{
	/**
	 * Holds the result of getImpliedScopes, never more than the settings' own scopes.
	 */
	public final Set<Scope> scopes;
	public final Account account;
	public final ClientSettings clientSettings;

	public ServiceClient2(Context context, Looper looper, ServiceConnector clientConnector,
			ApiAvailability googleApiAvailability, int clientType, ClientSettings clientSettings,
			ConnectedCallback c, FailedCallback k)
	{
		super(context, looper, clientConnector, googleApiAvailability, clientType, toConnectionCallbacks(c),
				toConnectionFailedListener(k), clientSettings.h());
		this.clientSettings = clientSettings;
		this.account = clientSettings.a();
		// getImpliedScopes is overridable and runs here, during construction and before any
		// subclass field initializers, so overrides must not read subclass state.
		this.scopes = this.validateScopes(clientSettings.d());
	}

	public ServiceClient2(Context context, Looper looper, ServiceConnector clientConnector,
			ApiAvailability googleApiAvailability, int clientType, ClientSettings clientSettings,
			ApiClient.ConnectionCallbacks c, ApiClient.ConnectionFailedListener k)
	{
		// These casts pass null through but throw ClassCastException for callbacks that do not
		// also implement ConnectedCallback or FailedCallback.
		this(context, looper, clientConnector, googleApiAvailability, clientType, clientSettings, (ConnectedCallback) c,
				(FailedCallback) k);
	}

	public ServiceClient2(Context context, Looper looper, int clientType, ClientSettings clientSettings)
	{
		// Passes null callbacks, so the base client gets null handlers.
		this(context, looper, ServiceConnector.getInstance(context), ApiAvailability.getInstance(), clientType, clientSettings,
				(ConnectedCallback) null, (FailedCallback) null);
	}

	public ServiceClient2(Context context, Looper looper, int clientType, ClientSettings clientSettings,
			ConnectedCallback c, FailedCallback k)
	{
		this(context, looper, ServiceConnector.getInstance(context), ApiAvailability.getInstance(), clientType, clientSettings,
				(ConnectedCallback) Checks.checkNotNull(c), (FailedCallback) Checks.checkNotNull(k));
	}

	@Deprecated
	public ServiceClient2(Context context, Looper looper, int clientType, ClientSettings clientSettings,
			ApiClient.ConnectionCallbacks c, ApiClient.ConnectionFailedListener k)
	{
		this(context, looper, clientType, clientSettings, (ConnectedCallback) c, (FailedCallback) k);
	}

	public ServiceClient2(Context context, Handler handler, int clientType, ClientSettings clientSettings)
	{
		this(context, handler, ServiceConnector.getInstance(context), ApiAvailability.getInstance(), clientType, clientSettings,
				(ConnectedCallback) null, (FailedCallback) null);
	}

	public ServiceClient2(Context context, Handler handler, ServiceConnector clientConnector,
			ApiAvailability googleApiAvailability, int clientType, ClientSettings clientSettings,
			ConnectedCallback c, FailedCallback k)
	{
		super(context, handler, clientConnector, googleApiAvailability, clientType, toConnectionCallbacks(c),
				toConnectionFailedListener(k));
		{
			// This path checks clientSettings with checkNotNull; the Looper path calls methods on
			// it directly.
			this.clientSettings = (ClientSettings) Checks.checkNotNull(clientSettings);
			this.account = clientSettings.a();
			this.scopes = this.validateScopes(clientSettings.d());
		}
	}

	@Deprecated
	public ServiceClient2(Context context, Handler handler, ServiceConnector clientConnector,
			ApiAvailability googleApiAvailability, int clientType, ClientSettings clientSettings,
			ApiClient.ConnectionCallbacks c, ApiClient.ConnectionFailedListener k)
	{
		this(context, handler, clientConnector, googleApiAvailability, clientType, clientSettings, (ConnectedCallback) c,
				(FailedCallback) k);
	}

	/**
	 * Null in gives null out, so a missing callback is never wrapped in an adapter.
	 */
	public static BaseServiceClient.ConnectedHandler toConnectionCallbacks(ConnectedCallback c)
	{
		if (c == null)
		{
			return null;
		} else
		{
			return new ConnectedHandlerAdapter(c);
		}
	}

	public static BaseServiceClient.FailedHandler toConnectionFailedListener(FailedCallback k)
	{
		if (k == null)
		{
			return null;
		} else
		{
			return new ForwardingListener(k);
		}
	}

	/**
	 * The default keeps the requested scopes unchanged; an override may narrow them but not add
	 * any.
	 */
	public Set<Scope> getImpliedScopes(Set<Scope> scopes)
	{
		return scopes;
	}

	public final ClientSettings getClientSettings()
	{
		return clientSettings;
	}

	@Override
	public final Account getAccount()
	{
		return this.account;
	}

	/**
	 * Example: requested {A, B} with implied {A} passes and {A} is kept; implied {A, C} throws
	 * IllegalStateException.
	 */
	public final Set<Scope> validateScopes(Set<Scope> scopes)
	{
		Set<Scope> impliedScopes = this.getImpliedScopes(scopes);
		Iterator<Scope> iterator = impliedScopes.iterator();

		while (iterator.hasNext())
		{
			Scope scope = iterator.next();
			if (!scopes.contains(scope))
			{
				throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
			}
		}

		return impliedScopes;
	}

	@Override
	public final Set<Scope> getRequiredScopes()
	{
		return this.scopes;
	}

	@Override
	public int getMinVersion()
	{
		return super.getMinVersion();
	}

	/**
	 * Empty when requiresSignIn is false, even though getRequiredScopes still returns the stored
	 * set.
	 */
	@Override
	public Set<Scope> getAvailableScopes()
	{
		return this.requiresSignIn() ? this.scopes : Collections.emptySet();
	}

}
