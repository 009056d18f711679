package com.drasavo.endcycle;

/**
 * A pending result that may hold its result already when it is handed out.
 */
public abstract class OptionalPendingResult<R extends ApiResult> extends PendingOperation<R> {
}
