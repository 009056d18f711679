package com.drasavo.endcycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task by posting it to the given looper's handler.
 */
public class MainExecutor implements Executor {
    public final Handler delegate;

    public MainExecutor(Looper looper) {
        this.delegate = new LooperHandler(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        // Queued, not run at once, even when called on that looper's thread.
        this.delegate.post(runnable);
    }
}
