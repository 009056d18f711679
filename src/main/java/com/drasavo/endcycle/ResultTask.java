/*
 * Applies the holder's transform to a result on the running thread and posts the outcome to the
 * holder's handler: message 0 with the new operation, or 1 with the RuntimeException.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultTask implements Runnable
{
	public final PendingCall holder;
	public final ApiResult result;

	public ResultTask(PendingCall holder, ApiResult result)
	{
		this.holder = holder;
		this.result = result;
	}

	@Override
	public final void run()
	{
		try
		{
			BasePendingResult.p.set(Boolean.TRUE);
			PendingOperation operation = PendingCall.getTransform(this.holder).apply(this.result);
			PendingCall.getHandler(this.holder).sendMessage(PendingCall.getHandler(this.holder).obtainMessage(0, operation));
		} catch (RuntimeException e)
		{
			PendingCall.getHandler(this.holder).sendMessage(PendingCall.getHandler(this.holder).obtainMessage(1, e));
			return;
		} finally
		{
			BasePendingResult.p.set(Boolean.FALSE);
			PendingCall.releaseResult(this.holder, result);
			ApiClient apiClient = (ApiClient) PendingCall.getClientRef(this.holder).get();
			if (apiClient != null)
			{
				apiClient.onDisconnected(this.holder);
			}
		}
	}
}
