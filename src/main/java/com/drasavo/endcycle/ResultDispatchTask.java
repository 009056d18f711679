/*
 * Evaluates pending API connections against the client's key set, then either posts a failure or
 * delivers callbacks. Connections that are required but not yet satisfied form one group, and the
 * rest form another; only one group is evaluated before dispatch. A nonzero status posts a
 * FailureNotifier to the client's executor and stops. Otherwise any pending client task is
 * cancelled, and each connection is delivered directly or resent through a RequestSender.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ResultDispatchTask extends LockedTask {

    public final ResultClient client;
    public final Map<ApiCall.ApiClientConnection, CallbackEntry> pendingResults;

    public ResultDispatchTask(final ResultClient client, final Map pendingResults) {
        super(client, null);

        this.client = client;
        this.pendingResults = pendingResults;
    }

    @Override
    public final void execute() {
        final ResultEvaluator results = new ResultEvaluator(ResultClient.getContext(client));

        final List<ApiCall.ApiClientConnection> required = new ArrayList<>();
        final List<ApiCall.ApiClientConnection> optional = new ArrayList<>();

        for (ApiCall.ApiClientConnection connection : pendingResults.keySet()) {
            // A connection is optional here if it is not required, or if its entry is already
            // satisfied.
            if (connection.isRequired() && !CallbackEntry.isSatisfied(pendingResults.get(connection))) {
                required.add(connection);
            } else {
                optional.add(connection);
            }
        }

        // The status starts at -1, so an empty map posts a failure with status -1.
        Integer statusCode = -1;
        if (required.isEmpty()) {
            for (final ApiCall.ApiClientConnection connection : optional) {
                statusCode = results.evaluate(ResultClient.getKeySet(client), connection);
                // With nothing required, evaluation stops at the first optional connection that
                // returns 0. If none does, the last status checked is kept.
                if (statusCode == 0) {
                    break;
                }
            }
        } else {
            for (final ApiCall.ApiClientConnection connection : required) {
                statusCode = results.evaluate(ResultClient.getKeySet(client), connection);
                // Required connections must all return 0; the first nonzero status stops the loop
                // and causes the failure.
                if (statusCode != 0) {
                    break;
                }
            }
        }

        final int status = statusCode;
        if (status != 0) {
            final ConnectionResult result = new ConnectionResult(status, null);
            ResultClient.getExecutor(client).post(new FailureNotifier(this, client, result));
            return;
        }

        if (ResultClient.hasPendingTask(client) && ResultClient.getPendingTask(client) != null) {
            ResultClient.getPendingTask(client).cancel();
        }

        // Every connection is walked again. Required ones are evaluated a second time: a 0
        // delivers the callbacks, and anything else posts a RequestSender.
        for (ApiCall.ApiClientConnection connection : pendingResults.keySet()) {
            final ResultCallbacks.Callback callbacks = pendingResults.get(connection);

            if (!connection.isRequired() || results.evaluate(ResultClient.getKeySet(client), connection) == 0) {
                connection.deliver(callbacks);
            } else {
                ResultClient.getExecutor(client).post(new RequestSender(this, client, callbacks));
            }
        }
    }

}
