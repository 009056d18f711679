/*
 * Keeps a list of scheduled tasks and drives them from a per-frame update. Each add method wraps a
 * Runnable and calls the task's schedule with a delay, an interval and a repeat count before
 * appending it. Update adds the delta to elapsed, then ticks every task, drops cancelled ones and
 * runs any that are pending.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;

public class ActionScheduler
{
	public final List<ScheduledTask> actions = new ArrayList<ScheduledTask>();
	
	public float elapsed = 0;
	
	public ScheduledTask scheduleAfter(Runnable aRun, float aDelaySeconds)
	{
		return addTask(new RunnableAction(aRun), aDelaySeconds, 0, 0);
	}
	
	public ScheduledTask schedule(Runnable aRun)
	{
		return addTask(new RunnableAction(aRun), 0, 0, 0);
	}
	
	public ScheduledTask scheduleRepeating(Runnable aRun, float aDelay, float aInterval)
	{
		return addTask(new RunnableAction(aRun), aDelay, aInterval, -2);
	}
	
	public ScheduledTask addTask(ScheduledTask aTask, float aDelay, float aInterval, int aRepeat)
	{
		if (aTask != null)
		{
			aTask.schedule(aDelay, aInterval, aRepeat);
			actions.add(aTask);
		}
		return aTask;
	}
	
	public void clearAll()
	{
		for (int i = actions.size() - 1; i >= 0; i--)
		{
			actions.remove(i).cancel();
		}
	}
	
	public void update(float aDelta)
	{
		elapsed += aDelta;
		for (int i = actions.size() - 1; i >= 0; i--)
		{
			// Running an earlier task can shrink the list, so an index past the end is skipped.
			if(i >= actions.size())
				continue;
			ScheduledTask task = actions.get(i);
			task.tick(aDelta);
			if(task.isCancelled())
			{
				actions.remove(i);
			}
			task.runIfPending();
		}
	}
}
