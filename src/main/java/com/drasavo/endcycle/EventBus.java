/*
 * Routes game events to handlers through one shared bus: the static register, unregister and
 * clearAll calls act on that shared instance. post wraps its arguments in a GameEvent and
 * dispatches it. A dispatch on any other bus first forwards the event to the shared bus. It then
 * lets the event handle the bus itself, and finally calls each listener from a snapshot copied
 * into a pooled array.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.events.EventType;

/**
 * Central hub for game events. Any {@link EventHandler} may register with the eventbus through
 * {@link #register(EventHandler)} to get notified of events.
 */
public class EventBus {
	/**
	 * Scratch arrays that dispatch borrows to snapshot the listener list, returned after each
	 * dispatch so they can be reused.
	 */
	public static ObjectPool<Array<EventHandler>> arrayPool = new ObjectPool<>(() -> new Array<>(), 2);

    public static EventBus instance = new EventBus();
	public Array<EventHandler> listeners;

    public EventBus() {
		this.listeners = new Array<>(5);
	}

    public static void clearAll() {
        instance.clearListeners();
    }

    public static void register(EventHandler listener) {
        instance.addListener(listener);
    }

    public static void unregister(EventHandler listener) {
        instance.removeListener(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void addListener(EventHandler listener) {
		if (listener != null) {
			// Null listeners are ignored, and nothing stops the same listener from being added
			// twice; a duplicate is then called twice per event.
			this.listeners.add(listener);
		}
	}

	public void removeListener(EventHandler listener) {
		// Matches by reference rather than equals and removes only the first occurrence, so a
		// listener added twice needs two unregister calls.
		this.listeners.removeValue(listener, true);
	}

    public void post(BaseScreen screen, EventType type, Object source, Object... args) {
        GameEvent event = new GameEvent(screen, type, source, args);
        dispatch(event);
    }

    public void dispatch(GameEvent event) {
        // Only a bus other than the shared one forwards, so there is no recursion. The shared
        // bus's listeners see the event before this bus's own listeners.
        if (this != instance) {
            instance.dispatch(event);
        }
        event.handle(this);
        if (this.listeners.size > 0) {
            // Listeners are called from a copy, so a handler that registers or unregisters during
            // the loop does not shift indexes. A listener added mid-dispatch is first called on
            // the next event.
            Array<EventHandler> handlers = arrayPool.acquire();
            // A pooled array may still hold entries from its previous use, so it is emptied before
            // the copy.
            handlers.clear();
            handlers.addAll(this.listeners);
            for (int i = 0; i < handlers.size; i++) {
                handlers.get(i).handle(event);
            }
            arrayPool.release(handlers);
        }
    }
}
