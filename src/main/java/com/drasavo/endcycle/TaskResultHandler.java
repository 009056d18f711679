/*
 * Routes result notifications for a request id to a request client. A response goes to succeed and
 * a status goes to fail. A RuntimeException thrown while succeeding is turned into a failure
 * status.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public final class TaskResultHandler<A extends BaseApiRequest<? extends ApiResult, ApiCall.ApiCallRequest>> extends Identifier {

    public final A client;

    public TaskResultHandler(int requestId, final A client) {
        super(requestId);

        this.client = client;
    }

    @Override
    public final void handleResult(ApiManager.Listener<?> callback) {
        try {
            client.succeed(callback.getResponse());
        } catch (RuntimeException e) {
            handleException(e);
        }
    }

    @Override
    public final void handleStatus(Status callback) {
        client.fail(callback);
    }

    @Override
    public final void handleException(RuntimeException callback) {
        final String error = callback.getClass().getSimpleName();
        final String message = callback.getLocalizedMessage();
        // Builds status code 10 with the text "SimpleName: message"; String.valueOf makes a null
        // message read "null". For example, an IllegalStateException with the message "closed"
        // becomes "IllegalStateException: closed". The buffer capacity is the two lengths plus 2
        // for ": ".
        final Status status = new Status(10, new StringBuilder(String.valueOf(error).length() + String.valueOf(message).length()
                + 2).append(error).append(": ").append(message).toString());
        client.fail(status);
    }

    @Override
    public final void track(PendingResultTracker2 tracker, boolean forever) {
        // Tracking is delegated to the tracker with this handler's client.
        tracker.trackResult(client, forever);
    }

}
