/*
 * Exposes one shared Executor that posts each task to a Handler on the Android main looper, so
 * tasks run later on the main thread in posting order.
 */
package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThread
{
  public static final Executor mainExecutor;
  
  static {
    Executor localExecutor = new MainThreadExecutor();
    mainExecutor = localExecutor;
    new DirectExecutor();
  }

  // Runs every task on the Android main thread
  public static final class MainThreadExecutor
    implements Executor
  {
    /**
     * Bound to the main looper whichever thread builds it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void execute(Runnable runnable)
    {
      handler.post(runnable);
    }
  }
}
