/*
 * Pending result whose result for any given Status is that same Status. It is created either from
 * a Looper or from an ApiClient, which is passed to the base class.
 */
package com.drasavo.endcycle;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {

    @Deprecated
    public StatusPendingResult(Looper looper) {
        super(looper);
    }

    public StatusPendingResult(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public ApiResult b(Status status) {
        return status;
    }
}
