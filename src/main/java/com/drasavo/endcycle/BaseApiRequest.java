/*
 * Wraps one request against a client-bound API as a pending result. execute swaps a ServiceClient
 * request for its factory, passes the request to the subclass's doExecute, and turns a
 * RemoteException into a failed Status through onRemoteException and onFailure. onFailure runs the
 * status through b and a, then calls the onResult hook. A DeadObjectException is reported the same
 * way and then rethrown, and any other throwable passes through unchanged via sneakyThrow.
 */
package com.drasavo.endcycle;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class BaseApiRequest<R extends ApiResult, A extends ApiCall.ApiCallRequest> extends BasePendingResult<R> implements ResultHolder<R> {
	public final ApiCall.ApiKey<A> clientKey;
	public final ApiCall<?> api;

	/**
	 * Keeps only the key and leaves api null, so getApi returns null for requests built this way.
	 */
	@Deprecated
	public BaseApiRequest(ApiCall.ApiKey<A> key, ApiClient googleApiClient) {
		super(Preconditions.checkNotNull(googleApiClient, "GoogleApiClient must not be null"));
		Preconditions.checkNotNull(key);
		this.clientKey = key;
		this.api = null;
	}

	public BaseApiRequest(ApiCall<?> api, ApiClient googleApiClient) {
		super(Preconditions.checkNotNull(googleApiClient, "GoogleApiClient must not be null"));
		Preconditions.checkNotNull(api, "Api must not be null");
		// The key comes from the api and is cast unchecked to the request type A.
		this.clientKey = (ApiCall.ApiKey<A>) api.getKey();
		this.api = api;
	}

	/**
	 * Both clientKey and api stay null here, so getClientKey and getApi return null.
	 */
	public BaseApiRequest(BasePendingResult.a<R> callbacks) {
		super(callbacks);
		clientKey = null;
		this.api = null;
	}

	public abstract void doExecute(A request) throws RemoteException;

	public void onResult(R r) {
	}

	public final void execute(A request) {
		try {
			// doExecute never receives a ServiceClient itself, only the factory it returns.
			if (request instanceof ServiceClient) {
				request = (A) ((ServiceClient) request).getFactory();
			}

			try {
				this.doExecute(request);
			} catch (DeadObjectException dpe) {
				this.onRemoteException(dpe);
				throw dpe;
			} catch (RemoteException re) {
				this.onRemoteException(re);
			}

		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	@Override
	public final void onFailure(Status status) {
		Preconditions.checkArgument(!status.R(), "Failed result must not be success");
		R failedResult = this.b(status);
		this.a(failedResult);
		this.onResult(failedResult);
	}

	public final void onRemoteException(RemoteException remoteException) {
		// Any remote failure becomes a Status with code 8 and the exception's message, and is then
		// handled like any other failure.
		this.onFailure(new Status(8, remoteException.getLocalizedMessage(), null));
	}

	public final ApiCall.ApiKey<A> getClientKey() {
		return this.clientKey;
	}

	public final ApiCall<?> getApi() {
		return this.api;
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
