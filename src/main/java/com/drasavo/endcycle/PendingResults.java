/*
 * Factories for pending results that are already completed. Each null-checks the given result,
 * builds a pending result bound to the client and completes it at once with `a(...)`.
 * `immediateStatusResult` wraps a `Status`, `immediateResult` wraps a non-success result, and
 * `createFailedResult` returns its pending result inside an optional view.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResults
{
    public static PendingOperation<Status> immediateStatusResult(Status status, ApiClient client)
    {
        Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> result = new StatusPendingResult(client);
        result.a(status);
        return result;
    }

    public static <R extends ApiResult> OptionalPendingResult<R> createFailedResult(R result, ApiClient client)
    {
        Preconditions.checkNotNull(result, "Result must not be null");
        FailedPendingResult<R> failedResult = new FailedPendingResult<>(client);
        failedResult.a(result);
        return new OptionalPendingResultImpl<>(failedResult);
    }

    public static <R extends ApiResult> PendingOperation<R> immediateResult(R result, ApiClient client)
    {
        Preconditions.checkNotNull(result, "Result must not be null");
        // The result's status must report false from `R()`, or `checkArgument` rejects it with the
        // message below.
        boolean canHaveImmediateResult = !result.getStatus().R();
        Preconditions.checkArgument(canHaveImmediateResult, "Status code must not be SUCCESS");
        ImmediatePendingResult<R> pendingResult = new ImmediatePendingResult<>(client, result);
        pendingResult.a(result);
        return pendingResult;
    }

    public static final class ImmediatePendingResult<R extends ApiResult>
            extends BasePendingResult<R>
    {
        public final R result;

        public ImmediatePendingResult(ApiClient client, R result)
        {
            super(client);
            this.result = result;
        }

        /**
         * Returns the stored result whatever status it is given.
         */
        @Override
        public final R b(Status status)
        {
            return result;
        }

    }

    public static final class FailedPendingResult<R extends ApiResult>
            extends BasePendingResult<R>
    {
        public FailedPendingResult(ApiClient client)
        {
            super(client);
        }

        /**
         * Throws on every call, so this class never converts a status into a result.
         */
        @Override
        public final R b(Status status)
        {
            throw new UnsupportedOperationException("Creating failed results is not supported");
        }

    }

}
