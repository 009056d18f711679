/*
 * Call that finds a listener registration under its key in the client context. It reports the
 * registration's features and active state, or removes it. When nothing is stored under the key,
 * the completion source gets false; otherwise the source is handed to the entry's remover.
 */
package com.drasavo.endcycle;

public final class ListenerKeyCall extends TaskBasedCall<Boolean> {
    public final ListenerHolder2.ListenerKey<?> key;

    public ListenerKeyCall(ListenerHolder2.ListenerKey<?> key, TaskCompletionSource<Boolean> source) {
        super(4, source);
        this.key = key;
    }

    @Override
    public final void onCallback(PendingResultTracker2 tracker, boolean flag) {
    }

    @Override
    public final NamedVersion[] getDependencies(ConnectionCallbacks.ClientContext<?> context) {
        // Returns null when no registration is stored under the key; otherwise returns the
        // registration's features.
        ListenerEntry entry = (ListenerEntry) context.getRegistrations().get(this.key);
        return entry == null ? null : entry.registration.getFeatures();
    }

    @Override
    public final boolean hasResult(ConnectionCallbacks.ClientContext<?> context) {
        ListenerEntry entry = (ListenerEntry) context.getRegistrations().get(this.key);
        return entry != null && entry.registration.isActive();
    }

    @Override
    public final void removeResult(ConnectionCallbacks.ClientContext<?> context) {
        // The entry is taken out of the map first, so a second call with the same key finds
        // nothing and completes with false.
        ListenerEntry entry = (ListenerEntry) context.getRegistrations().remove(this.key);
        if (entry != null) {
            // Passes the completion source to the remover instead of completing it here, then
            // releases the registration.
            entry.remover.remove(context.getClient(), this.completionSource);
            entry.registration.release();
        } else {
            this.completionSource.trySetResult(false);
        }

    }
}
