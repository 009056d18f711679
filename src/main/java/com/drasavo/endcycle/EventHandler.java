/*
 * A listener interface with a single method, so a handler can be written as a lambda taking a
 * GameEvent.
 */
package com.drasavo.endcycle;

/**
 * Receives the events posted to the {@link EventBus} it is registered with.
 */
public interface EventHandler {

    void handle(GameEvent event);
}
