package com.drasavo.endcycle;

import com.google.android.gms.common.api.Status;

/**
 * Forwards a received status to a {@link StatusApiCall}.
 */
public final class StatusForwarder extends BaseStatusCallback {

  public final StatusApiCall listener;

  public StatusForwarder(StatusApiCall listener) {
    this.listener = listener;
  }

  @Override
  public final void onRevokeResult(Status status) {
    listener.a(status);
  }
}
