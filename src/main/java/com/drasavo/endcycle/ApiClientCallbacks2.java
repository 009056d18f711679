/*
 * Implements the ApiClientCallbacks hooks for an ApiClient3 by running requests directly against
 * the connections held in its clientImpl. One resolvingError flag links the methods.
 * connectIfNeeded sets it and cancels the pending calls when any exist, and it returns false until
 * the flag is cleared. onReconnect clears the flag and posts a ConnectTask. releaseError clears
 * it, releases the result store and retries. begin, onConnected and onConnectionResult do nothing.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * Client state that forwards requests to the clients of a given {@link ApiClient3}.
 */
public final class ApiClientCallbacks2 implements ApiClientCallbacks {

    /**
     * Reference to owning ApiClient.
     */
    public final ApiClient3 apiClient;

    /**
     * Set once the pending calls have been cancelled; while true, connectIfNeeded returns false
     * without acting again.
     */
    public boolean resolvingError = false;

    public ApiClientCallbacks2(ApiClient3 apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public final void begin() {
    }

    // Defers while pending calls exist; otherwise clears the client state and returns true.
    @Override
    public final boolean connectIfNeeded() {
        if (resolvingError) {
            return false;
        } else if (apiClient.clientImpl.hasPendingCalls()) {
            // The flag is set before cancelling, so any repeat call returns false at once instead
            // of cancelling the calls a second time.
            resolvingError = true;
            for (PendingCall pendingCall : apiClient.clientImpl.pendingCalls) {
                pendingCall.cancel();
            }
            return false;
        } else {
            // Clears the client's result, the same step onConnectionSuspended takes.
            apiClient.setResult((ConnectionResult) null);
            return true;
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        apiClient.setResult((ConnectionResult) null);
        // Forwards the cause together with the current flag value.
        apiClient.callbacks.onConnectionSuspended(cause, resolvingError);
    }

    @Override
    public final void onReconnect() {
        if (resolvingError) {
            resolvingError = false;
            // This object is passed as both arguments, and the task is posted to the client rather
            // than run here.
            apiClient.post(new ConnectTask(this, this));
        }
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult, ApiCall<?> api,
                                         boolean updateCompletedState) {
    }

    /**
     * Clears the deferred state, releases the stored results and tries {@link #connectIfNeeded()} again.
     */
    public final void releaseError() {
        if (resolvingError) {
            resolvingError = false;
            apiClient.clientImpl.resultStore.release();
            connectIfNeeded();
        }
    }

    @Override
    public final <A extends ApiCall.ApiCallRequest, R extends ApiResult,
            T extends BaseApiRequest<R, A>>
    T enqueueRequest(T request) {
        // Queuing and running are the same here: the request goes straight to executeRequest.
        return executeRequest(request);
    }

    @Override
    public final <A extends ApiCall.ApiCallRequest, T extends BaseApiRequest<? extends ApiResult, A>>
    T executeRequest(T request) {
        try {
            // The request is stored before the lookup, so it stays in the result store even when
            // it then fails or throws.
            apiClient.clientImpl.resultStore.add(request);
            ApiCall.ApiClientConnection connectionClient = apiClient.clientImpl.clients.get(request.getClientKey());
            Preconditions.checkNotNull(connectionClient, "Appropriate Api was not requested.");

            // Runs the request when the client is connected or when no failed connection is
            // recorded for its key; only a disconnected client with a recorded failure takes the
            // failure branch.
            if (connectionClient.isConnected()
                    || !apiClient.failedConnections.containsKey(request.getClientKey())) {
                // A ServiceClient runs the request through its factory; any other client is passed
                // as it is.
                ApiCall.ApiCallRequest client = connectionClient instanceof ServiceClient
                        ? ((ServiceClient) connectionClient).getFactory()
                        : connectionClient;
                request.execute((A) client);
            } else {
                // Fails the request with status code 17 instead of running it.
                request.onFailure(new Status(17));
            }
        } catch (DeadObjectException ex) {
            // A dead remote object makes this post a ReleaseTask, and the request is still
            // returned to the caller.
            apiClient.post(new ReleaseTask(this, this));
        }

        return request;
    }

    public static ApiClient3 getApiClient(ApiClientCallbacks2 callbacks) {
        return callbacks.apiClient;
    }
}
