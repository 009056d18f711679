/*
 * Scheduled action that, when executed, delivers the stored connection result through ResultClient
 * together with the client held by the dispatch task.
 */
package com.drasavo.endcycle;

public final class ResultDispatchRunnable extends ScheduledAction {
    public final ResultDispatchTask state;
    public final ConnectionResult listener;

    public ResultDispatchRunnable(ResultDispatchTask state, ApiClientCallbacks callbacks, ConnectionResult listener) {
        super(callbacks);
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        ResultClient.deliver(this.state.client, this.listener);
    }
}
