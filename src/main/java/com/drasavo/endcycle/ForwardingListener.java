/*
 * Passes each connection failure that a service client reports straight to the wrapped
 * ResultListener2, unchanged.
 */
package com.drasavo.endcycle;

public final class ForwardingListener implements BaseServiceClient.FailedHandler {

    public final ResultListener2 target;

    public ForwardingListener(ResultListener2 target){
        this.target = target;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result){
        this.target.onConnectionFailed(result);
    }
}
