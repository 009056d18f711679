package com.drasavo.endcycle;

/**
 * Callback that receives a ConnectionResult result.
 */
public interface ResultListener2 {
    void onConnectionFailed(ConnectionResult result);
}
