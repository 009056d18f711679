/*
 * Turns a PendingOperation into a task. toFuture attaches a ResultCallbackAdapter holding the
 * operation, a TaskCompletionSource, the result mapper and the shared default status mapper. It
 * then returns the source's task at once, before any result arrives.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public class ResultFutures{
    public static final StatusMapper defaultStatusMapper = new DefaultStatusMapper();

    public static <R extends ApiResult, T> CompletionListener2<T> toFuture(PendingOperation<R> pending, ResultMapper<R, T> mapper){
        StatusMapper defaultStatusMapper = ResultFutures.defaultStatusMapper;
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        pending.setStatusCallback(new ResultCallbackAdapter(pending, source, mapper, defaultStatusMapper));
        return source.getTask();
    }

    public static <R extends ApiResult> CompletionListener2<Void> toVoidFuture(PendingOperation<R> pending) {
        // Uses a NullValueConverter as the mapper and types the task as Void.
        return toFuture(pending, new NullValueConverter());
    }

    public interface ResultMapper<R extends ApiResult, T> {
        T map(R resultType);
    }

    public interface StatusMapper {
        ApiException map(Status status);
    }
}
