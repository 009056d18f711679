/*
 * When the client signals completion, posts a NotifierRunnable wrapping this notifier to the
 * handler obtained for the owner's parent.
 */
package com.drasavo.endcycle;

public final class HandlerNotifier implements ServiceClient.CompletionCallback {
  public final ConnectionCallbacks.Owner owner;

  public HandlerNotifier(ConnectionCallbacks.Owner owner) {
    this.owner = owner;
  }

  @Override
  public final void onComplete() {
    ConnectionCallbacks.getHandler(owner.parent).post(new NotifierRunnable(this));
  }
}
