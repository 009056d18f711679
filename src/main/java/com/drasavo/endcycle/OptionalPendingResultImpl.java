/*
 * Adapts a BasePendingResult to the OptionalPendingResult type. Both callbacks and await are
 * handed over unchanged, so callback timing and what await returns on timeout are those of the
 * wrapped result.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

/**
 * An OptionalPendingResult that hands every call on to the pending result it wraps.
 */
public final class OptionalPendingResultImpl<R extends ApiResult> extends OptionalPendingResult<R> {

	public final BasePendingResult<R> pending;

	public OptionalPendingResultImpl(BasePendingResult<R> pending) {
		this.pending = pending;
	}

	@Override
	public void setResultCallback(ResultCallback3<? super R> resultCallback) {
		pending.setResultCallback(resultCallback);
	}

	@Override
	public void setStatusCallback(StatusCallback statusCallback) {
		pending.setStatusCallback(statusCallback);
	}

	@Override
	public R await(long timeout, TimeUnit unit) {
		return pending.await(timeout, unit);
	}
}
