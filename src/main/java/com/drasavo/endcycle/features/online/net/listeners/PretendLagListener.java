package com.drasavo.endcycle.features.online.net.listeners;

import com.esotericsoftware.kryonet.Listener;

import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Delays delivery of network events by a set number of milliseconds to mimic a slow connection,
 * running each event on a single daemon scheduler thread.
 */
public class PretendLagListener extends Listener.QueuedListener implements ThreadFactory {

    public LinkedList<Runnable> runnables = new LinkedList<>();
    public final ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(1, this);
    public int lag;

    public PretendLagListener(Listener listener) {
        super(listener);
    }

    /**
     * Events are added at the front and taken from the back, so whichever scheduled task fires
     * first runs the oldest event and arrival order is kept even though the delays vary.
     */
    private void runLast() {
        Runnable runnable;
        synchronized (runnables) {
            runnable = runnables.removeLast();
        }
        runnable.run();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void queue(Runnable runnable) {
        synchronized (runnables) {
            runnables.addFirst(runnable);
        }
        // Copied so the delay uses the lag at queue time; lag 100 gives 90 + (int)(random * 20), a
        // delay of 90 to 109 ms, while lag 0 gives none.
        final int lag = this.lag;
        // Delay randomly between 90% and 110% of the configured lag
        threadPool.schedule(() -> runLast(), (int) (lag * 0.9f) + (int) (Math.random() * ((int) (lag * 1.1f) - (int) (lag * 0.9f))), TimeUnit.MILLISECONDS);
    }

    public void setLag(int lag) {
        this.lag = lag;
    }

}
