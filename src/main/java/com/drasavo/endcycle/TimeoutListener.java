/*
 * Connection-failure listener that completes the held pending result with a fixed status whenever
 * the client fails to connect. The details in the ConnectionResult are not used.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public final class TimeoutListener implements ApiClient.ConnectionFailedListener {

    public final StatusPendingResult result;

    public TimeoutListener(ApiClientState client, StatusPendingResult result) {
        this.result = result;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult cr) {
        // Releases the pending result with status code 8
        result.a(new Status(8));
    }
}
