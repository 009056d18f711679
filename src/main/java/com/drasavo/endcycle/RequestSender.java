/*
 * When executed, reports a ConnectionResult with code 16 and a null second argument to the stored
 * callback; the task argument is not stored.
 */
package com.drasavo.endcycle;

public final class RequestSender extends ScheduledAction {
  public final ServiceClient.Callback callback;

  public RequestSender(ResultDispatchTask task, ApiClientCallbacks callbacks, ServiceClient.Callback callback) {
    super(callbacks);
    this.callback = callback;
  }

  @Override
  public final void execute() {
    ServiceClient.Callback callback = this.callback;
    callback.onResult(new ConnectionResult(16, null));
  }
}
