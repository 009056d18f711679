/*
 * A one-method callback that is handed the Throwable of a failed web request.
 */
package com.drasavo.endcycle;

/**
 * Callback that receives the error of a web request that failed.
 */
public interface FailureListener {

    void onFailure(Throwable cause);

}
