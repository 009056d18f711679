/*
 * Connection callbacks extended with a handler for a per-call connection result.
 */
package com.drasavo.endcycle;

public interface ServiceResultCallback
    extends ApiClient.ConnectionCallbacks
{
    void onResult(ConnectionResult result, ApiCall<?> call, boolean disableOnResult);
}
