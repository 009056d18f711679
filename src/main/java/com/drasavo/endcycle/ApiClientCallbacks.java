/*
 * Lists what each connection state of an API client must handle: being entered, whether to
 * connect, the connection's events and results, and the calls the client queues or runs while in
 * that state.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

/**
 * A state of an API client's connection: while in it, the client hands it its calls and the connection's events.
 */
public interface ApiClientCallbacks {
	void begin();

	/** Whether the state lets the client go on to connect. */
	boolean connectIfNeeded();

	void onConnected(Bundle connectionHint);

	void onConnectionSuspended(int cause);

	void onReconnect();

	void onConnectionResult(ConnectionResult connectionResult, ApiCall<?> api, boolean updateCompletedState);

	<A extends ApiCall.ApiCallRequest, R extends ApiResult, T extends BaseApiRequest<R, A>> T enqueueRequest(T request);

	<A extends ApiCall.ApiCallRequest, T extends BaseApiRequest<? extends ApiResult, A>> T executeRequest(T request);
}
