/*
 * Sets the calling thread's Android priority, then runs the wrapped task on that same thread;
 * nothing resets the priority after the task returns.
 */
package com.drasavo.endcycle;

import android.os.Process;

/**
 * Runs a task after setting the running thread's priority.
 */
public final class PrioritizedRunnable implements Runnable {
  public final Runnable task;
  public final int priority;

  public PrioritizedRunnable(Runnable task, int priority) {
    this.task = task;
    this.priority = priority;
  }

  @Override
  public void run() {
    Process.setThreadPriority(priority);
    task.run();
  }
}
