/*
 * Immutable record of an event: the screen it happened on, its type, the triggering object and
 * optional extra arguments read by index.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;

public class GameEvent {
	public final BaseScreen screen;
	public final EventType type;
	public final Object trigger;
	public final Object[] arguments;

	public GameEvent(BaseScreen screen, EventType type) {
		// Null binds to trigger here, so args is an empty array and every getArgument call returns
		// null.
		this(screen, type, null);
	}

	/**
	 * @return the screen
	 */
	public BaseScreen getScreen() {
		return screen;
	}

	/**
	 * @return the trigger
	 */
	public Object getTrigger() {
		return trigger;
	}

	/**
	 * @return the type
	 */
	public EventType getType() {
		return type;
	}

	@Override
	public String toString() {
		return "Event: Type=" + type.name() + ", Trigger=" + trigger;
	}
	
	public void handle(EventBus connection) {
		
	}

	public GameEvent(BaseScreen screen, EventType type, Object trigger,	Object... args) {
		this.screen = screen;
		this.type = type;
		this.trigger = trigger;
		this.arguments = args;
	}

	public Object getArgument(int i) {
		// Out-of-range indices, negative ones included, yield null instead of throwing.
		if (i >= 0 && i < arguments.length) {
			return arguments[i];
		}
		return null;
	}
}
