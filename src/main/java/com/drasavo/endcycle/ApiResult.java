/*
 * Gives every API result a status, whatever else it carries.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * The result of an API call, with the status it ended in.
 */
public interface ApiResult {
    Status getStatus();
}
