/*
 * Runs each submitted task immediately on the calling thread, with no queueing.
 */
package com.drasavo.endcycle;

import java.util.concurrent.Executor;

public final class DirectExecutor
        implements Executor
{
    @Override
    public void execute(Runnable r)
    {
        r.run();
    }
}
