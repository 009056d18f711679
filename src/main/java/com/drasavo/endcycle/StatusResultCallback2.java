/*
 * Callback that wraps a pending Status result. On each status code it builds a Status and passes
 * it to that result's method a.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusResultCallback2 extends BaseStatusCallbacks {
    public final BasePendingResult<Status> resultCallback;

    public StatusResultCallback2(BasePendingResult<Status> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onStatusCode(int statusCode) {
        ((BasePendingResult) resultCallback).a(new Status(statusCode));
    }
}
