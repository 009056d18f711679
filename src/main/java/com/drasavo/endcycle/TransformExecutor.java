/*
 * Holds one shared executor whose threads come from ThreadNameFactory with the label
 * GAC_Transform. Threads end after 60 seconds idle.
 */
package com.drasavo.endcycle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TransformExecutor {
    /**
     * With a core size of 0 and an unbounded queue, ThreadPoolExecutor only starts a thread when
     * none is running and queues every other task, so tasks run one at a time even though the
     * maximum is 4.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(
        0,
        4,
        60L,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        new ThreadNameFactory("GAC_Transform")
    );

    public static ExecutorService getExecutor() {
        return executor;
    }
}
