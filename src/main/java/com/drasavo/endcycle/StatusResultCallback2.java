package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallback2 extends BaseStatusCallbacks {
    public final ResultCallback<Status> resultCallback;

    public StatusResultCallback2(ResultCallback<Status> resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onStatusCode(int statusCode) {
        ((ResultCallback) resultCallback).setResult(new Status(statusCode));
    }
}
