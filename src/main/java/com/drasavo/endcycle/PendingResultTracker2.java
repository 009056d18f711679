/*
 * Records pending results and tasks, each with an alwaysCancel flag, in synchronized weak-keyed
 * maps so unreferenced entries drop out, and attaches a removal listener given the tracker and the
 * entry. cancelAll fails only flagged entries with the sign-out status; cancelAllForced fails
 * every entry with the connection-lost status.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultTracker2
{
	/** The status the calls still pending get when the user signs out. */
	public static final Status CANCELLED_STATUS = new Status(4, "Sign-out occurred while this API call is in progress.");
	public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections
			.synchronizedMap(new WeakHashMap<>());
	public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());

	public final void trackResult(BasePendingResult<? extends ApiResult> result, boolean alwaysCancel)
	{
		this.pendingResults.put(result, alwaysCancel);
		result.a(new ResultRemovalListener(this, result));
	}

	public final void cancelAll()
	{
		this.cancelPending(false, CANCELLED_STATUS);
	}

	public final void cancelAllForced()
	{
		this.cancelPending(true, PendingResultTracker.CONNECTION_LOST_STATUS);
	}

	/**
	 * Gives other classes the live map, not a copy.
	 */
	public static Map getPendingTasks(PendingResultTracker2 tracker)
	{
		return tracker.pendingTasks;
	}

	public final <TResult> void trackTask(TaskCompletionSource<TResult> task, boolean alwaysCancel)
	{
		this.pendingTasks.put(task, alwaysCancel);
		task.getTask().listen(new TaskRemovalListener(this, task));
	}

	public final boolean hasPending()
	{
		return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
	}

	public final void cancelPending(boolean forced, Status status)
	{
		Map results;

		// Each map is copied under its own lock and the copies are walked with no lock held, so
		// the maps can change while results and tasks are being failed.
		synchronized (pendingResults)
		{
			results = new HashMap(pendingResults);
		}

		Map tasks;
		synchronized (pendingTasks)
		{
			tasks = new HashMap(pendingTasks);
		}

		Iterator iterator = results.entrySet().iterator();

		Map.Entry entry;
		while (iterator.hasNext())
		{
			entry = (Map.Entry) iterator.next();
			// Example: result A tracked with true and B with false; cancelAll reaches only A,
			// cancelAllForced reaches both.
			if (forced || (Boolean) entry.getValue())
			{
				((BasePendingResult) entry.getKey()).c(status);
			}
		}

		iterator = tasks.entrySet().iterator();

		while (iterator.hasNext())
		{
			entry = (Map.Entry) iterator.next();
			// Tasks are failed with an ApiException built from the same status.
			if (forced || (Boolean) entry.getValue())
			{
				((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
			}
		}

	}

	public static Map getPendingResults(PendingResultTracker2 tracker)
	{
		return tracker.pendingResults;
	}
}
