/*
 * Creates a fixed pool of i threads with an unbounded queue. Core threads time out after 60 idle
 * seconds, and the returned wrapper keeps callers from reconfiguring the pool.
 */
package com.drasavo.endcycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolFactory implements ExecutorFactory {
  @Override
  public final ExecutorService newExecutor(int i, ThreadFactory factory, int priority) {

    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
    threadPoolExecutor.allowCoreThreadTimeOut(true);
    return Executors.unconfigurableExecutorService(threadPoolExecutor);
  }
}
