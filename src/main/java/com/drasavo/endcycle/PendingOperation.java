/*
 * An abstract handle to a result of type R, collected by waiting with a timeout or through a
 * result callback. The status callback throws unless a subclass overrides it.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public abstract class PendingOperation<R extends ApiResult> {
    public interface StatusCallback {
        void onStatus(Status result);
    }

    public abstract void setResultCallback(ResultCallback3<? super R> resultCallback3);

    public void setStatusCallback(StatusCallback statusCallback) {
        throw new UnsupportedOperationException();
    }

    public abstract R await(long timeout, TimeUnit unit);
}
