/*
 * Bundles an API's name, the builder of its clients and the key its clients are found under,
 * together with the nested types that builders, clients and options share.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

/**
 * A Play services API: its name, the key its clients are found under and how its clients are built.
 *
 * @param <O> the options the API is used with
 */
public final class ApiCall<O extends ApiCall.Options>
{
	/** Options an API is used with. */
	public interface Options
	{
		/** Options that can tell themselves apart by their values. */
		interface Identifiable extends Options
		{
		}
	}

	/** Any client of an API. */
	public interface ApiCallRequest
	{
	}

	/** A client connected to an API's service. */
	public interface ApiClientConnection extends ApiCallRequest
	{
		boolean isConnected();

		/** The binder of the service broker the client is bound to; null while unbound. */
		IBinder getServiceBinder();
	}

	/** The key under which the clients of one API are found. */
	public static final class ApiKey<C extends ApiCallRequest>
	{
	}

	/** Builds the clients of an API. */
	public abstract static class ClientBuilder<T extends ApiClientConnection, O>
	{
		/** Builds a client of the API, used with the given options. */
		public abstract T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options,
				ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener);

		/** The scopes the given options imply: none unless a builder says otherwise. */
		public List<Scope> getImpliedScopes(O options)
		{
			return Collections.emptyList();
		}
	}

	public final String name;
	/**
	 * Held with a wildcard client type; only the constructor ties it to the key's client type.
	 */
	public final ClientBuilder<?, O> clientBuilder;
	/**
	 * ApiKey has no fields and no equals of its own, so one key differs from another only by
	 * identity.
	 */
	public final ApiKey<?> key;

	/**
	 * The shared type parameter C makes the builder and the key name the same client type, so a
	 * builder cannot be paired with another client's key.
	 */
	public <C extends ApiClientConnection> ApiCall(String name, ClientBuilder<C, O> clientBuilder, ApiKey<C> key)
	{
		this.name = name;
		this.clientBuilder = clientBuilder;
		this.key = key;
	}

	public String getName()
	{
		return name;
	}

	public ApiKey<?> getKey()
	{
		return key;
	}
}
