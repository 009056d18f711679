package com.drasavo.endcycle;

import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * A {@link ResultCallback3} that dispatches a result to {@link #onSuccess} or {@link #onFailure}.
 * A failed result that is a {@link Releasable} is released after {@link #onFailure}.
 */
public abstract class ResultCallbacks2<R extends ApiResult> implements ResultCallback3<R> {

    @Override
    public final void onResult(R result) {
        Status status = result.getStatus();
        // On success the result is never released here; onSuccess owns it.
        if (status.R()) {
            onSuccess(result);
            return;
        }

        onFailure(status);
        // Release comes only after onFailure has run, and a release error is logged, not thrown.
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                Log.w("ResultCallbacks",
                        new StringBuilder(18 + String.valueOf(result).length()).append("Unable to release ")
                                .append(result).toString(),
                        e);
            }
        }
    }

    /**
     * Called if the {@link ApiResult} doesn't represent success, before a releasable result is released.
     *
     * @param status the status of the failure.
     */
    public abstract void onFailure(Status status);

    /**
     * Called if the {@link ApiResult} represents success. It is the callers responsibility to release
     * any returned {@link Releasable} when appropriate.
     */
    public abstract void onSuccess(R result);
}
