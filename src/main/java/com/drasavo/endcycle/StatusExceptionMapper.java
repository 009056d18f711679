/*
 * Single-method contract that turns a Google Play services Status into an Exception.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionMapper {

    Exception toException(Status status);
}
