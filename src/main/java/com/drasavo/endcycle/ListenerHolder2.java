/*
 * Holds a listener that can be cleared and delivers callbacks to it through Notifier objects.
 * notifyListener calls onFailure when the listener has been cleared and calls onNotify otherwise.
 * If onNotify throws a RuntimeException, it calls onFailure and then rethrows. ListenerHandler
 * passes each message's Notifier object on to notifyListener.
 */
package com.drasavo.endcycle;

import android.os.Looper;
import android.os.Message;

public final class ListenerHolder2<L> {

  public volatile L listener;

  public ListenerHolder2(Looper looper, L listener, String listenerKey) {
    new ListenerHandler(looper);
    Preconditions.checkNotNull(listener, "Listener must not be null");
    this.listener = listener;
    Preconditions.checkNotEmpty(listenerKey);
    new ListenerKey<>(listener, listenerKey);
  }

  public final void clear() {
    listener = null;
  }

  public final void notifyListener(Notifier<? super L> notifier) {
    // Read once into a local so that a concurrent clear cannot turn it null between the check and
    // the call.
    L l = listener;
    if (l == null) {
      notifier.onFailure();
      return;
    }
    try {
      notifier.onNotify(l);
    } catch (RuntimeException e) {
      notifier.onFailure();
      throw e;
    }
  }

  public static final class ListenerKey<L> {
    public final L listener;
    public final String name;

    public ListenerKey(L listener, String listenerName) {
      this.listener = listener;
      this.name = listenerName;
    }

    @Override
    public final boolean equals(Object obj) {
      if (this != obj) {
        if (!(obj instanceof ListenerKey)) {
          return false;
        }
        ListenerKey that = (ListenerKey) obj;
        // Listeners compare by identity and names by equals, which matches hashCode's use of
        // identityHashCode.
        if (this.listener != that.listener || !this.name.equals(that.name)) {
          return false;
        }
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Computes identityHash times 31 plus the name hash, so a null name throws here as well as
      // in equals.
      int result = System.identityHashCode(listener);
      String listenerName = name;
      return (result * 31) + listenerName.hashCode();
    }
  }

  public interface Notifier<L> {

    void onFailure();

    void onNotify(L l);
  }

  public final class ListenerHandler extends MessageHandler {
    public ListenerHandler(Looper looper) {
      super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
      // Only messages whose what equals 1 pass the check; any other value fails it.
      Preconditions.checkState(msg.what == 1);
      Notifier notifier = (Notifier) msg.obj;
      notifyListener(notifier);
    }
  }
}
