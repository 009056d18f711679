/*
 * Applies one connection result to the client registered in ApiConnectionManager under the
 * connection's API key, doing nothing if none is registered. On success it marks the connection
 * connected, then either starts sign-in or requests the remote service with the client's scopes;
 * on failure it passes the result to onConnectionFailed.
 */
package com.drasavo.endcycle;

import android.util.Log;

/**
 * Helper task handling service connections.
 */
public final class ServiceConnectTask implements Runnable {
    public final ApiConnectionManager.BrokerConnection clientKey;
    public final ConnectionResult connectionResult;

    public ServiceConnectTask(ApiConnectionManager.BrokerConnection clientKey, ConnectionResult connectionResult) {
        this.clientKey = clientKey;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void run() {
        ApiConnectionManager.ApiClient callback = (ApiConnectionManager.ApiClient) ApiConnectionManager.getClients(clientKey.this$0)
                .get(ApiConnectionManager.BrokerConnection.getApiKey(clientKey));
        if (callback == null) {
            return;
        }
        if (connectionResult.isSuccess()) {
            ApiConnectionManager.BrokerConnection.setConnected(clientKey, true);
            if (ApiConnectionManager.BrokerConnection.getClient(clientKey).requiresSignIn()) {
                // The sign-in path returns here, so no service is requested yet.
                ApiConnectionManager.BrokerConnection.startSignIn(clientKey);
                return;
            }
            try {
                ApiConnectionManager.BrokerConnection.getClient(clientKey).getRemoteService(null,
                        ApiConnectionManager.BrokerConnection.getClient(clientKey).getScopes());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                // The original successful result is not passed on; the callback receives a new
                // ConnectionResult built from 10.
                callback.onConnectionFailed(new ConnectionResult(10));
                return;
            }
        }
        callback.onConnectionFailed(connectionResult);
    }
}
