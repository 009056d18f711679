/*
 * Runnable that, while holding the owning task's lock, passes a completion listener to that task's
 * current listener object. It does nothing if that object is null.
 */
package com.drasavo.endcycle;

public final class ListenerNotifier2 implements Runnable {
    public final ExecutorTask owner;
    public final CompletionListener2 listener;

    public ListenerNotifier2(ExecutorTask owner, CompletionListener2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        synchronized (ExecutorTask.getLock(owner)) {
            if (ExecutorTask.getListener(owner) != null) {
                ExecutorTask.getListener(owner).attachListener(listener);
            }
        }
    }
}
