/*
 * A subtype of ApiException built from a Status, so callers can catch this case separately.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * An ApiException whose status carries a resolution the user can go through.
 */
public class ResolvableException extends ApiException {
  public ResolvableException(Status status) {
    super(status);
  }
}
