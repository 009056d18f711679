package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * Turns a first result into a pending operation for a second result.
 */
public abstract class RequestTask<R extends ApiResult, S extends ApiResult> {

    public abstract PendingOperation<S> execute(R firstResult);

    public Status checkStatus(Status status) {
        return status;
    }

}
