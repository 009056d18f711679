/*
 * Callback contract receiving either a typed result or a failure status.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public interface ResultCallback<R> {
    void onSuccess(R result);
    void onFailure(Status status);
}
