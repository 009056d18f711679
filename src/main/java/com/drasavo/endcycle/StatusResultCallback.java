package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * A call that completes right away with the status for code 0.
 */
public final class StatusResultCallback extends GamesCalls.BaseCall<Status> {
    public StatusResultCallback(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void execute() {
        // No remote work is done; the result is set as soon as the call executes.
        setResult(new Status(0));
    }
}
