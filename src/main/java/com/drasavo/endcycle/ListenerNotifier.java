/*
 * Task that copies the owner's result into its client state, then reports that result together
 * with the owner's context to each connection in the list, in list order.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;

public final class ListenerNotifier extends LockedTask {

  public final ResultClient owner;

  public final ArrayList<ClientApi.ApiClientConnection> listeners;

  public ListenerNotifier(ResultClient resultClient, ArrayList list) {
    super(resultClient, null);
    this.owner = resultClient;
    this.listeners = list;
  }

  @Override
  public final void execute() {
    ResultClient.getClient(this.owner).state.result = ResultClient.getResult(this.owner);
    // The size is read once, so connections added during the loop are not notified.
    final int size = this.listeners.size();
    for (int i = 0; i < size; i++) {
      this.listeners.get(i).onConnected(ResultClient.getContext(this.owner), ResultClient.getClient(this.owner).state.result);
    }
  }
}
