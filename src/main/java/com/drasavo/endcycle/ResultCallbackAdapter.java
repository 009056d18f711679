/*
 * Bridges a PendingOperation to a TaskCompletionSource, deciding by status.R(). When it is true,
 * the result is taken from pending with a zero timeout, run through mapper and set on source.
 * Otherwise statusMapper turns the status into the exception set on source. Each call completes
 * source exactly one way.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Completes a task from a pending result once its status comes: a success gives the task the mapped result, a
 * failure the exception the status mapper makes of it.
 */
public final class ResultCallbackAdapter<R extends ApiResult, T> implements PendingOperation.StatusCallback {

	public final PendingOperation<R> pending;
	public final TaskCompletionSource<T> source;
	public final ResultFutures.ResultMapper<R, T> mapper;
	public final ResultFutures.StatusMapper statusMapper;

	public ResultCallbackAdapter(PendingOperation<R> pending, TaskCompletionSource<T> source,
			ResultFutures.ResultMapper<R, T> mapper, ResultFutures.StatusMapper statusMapper) {
		this.pending = pending;
		this.source = source;
		this.mapper = mapper;
		this.statusMapper = statusMapper;
	}

	@Override
	public void onStatus(Status status) {
		if (status.R()) {
			source.setResult(mapper.map(pending.await(0, TimeUnit.MILLISECONDS)));
		} else {
			source.setException(statusMapper.map(status));
		}
	}
}
