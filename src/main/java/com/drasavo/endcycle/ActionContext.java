/*
 * Keeps the script as a singly linked chain of ScreenStates, linked through setNext. add splices a
 * state in, begin enters the first state, and each state later calls proceed to move on.
 * changeState records every entered state in entered, which clearFocus and finish walk to exit
 * them. runAction sets cursor while its action runs, so states the action adds are inserted after
 * it in call order rather than at the end.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A script of screen states run one after another on a screen, as a tutorial builds it. Each
 * state hands over to its successor when it is done. A state added while the script waits at its
 * end runs at once; a state added by a queued action goes right after that action.
 */
public class ActionContext {
	public final BaseScreen screen;
	/**
	 * Every state ever entered, in order, kept even after it is left; a state entered twice
	 * appears twice.
	 */
	public final List<ScreenState> entered = new ArrayList<>();
	public ScreenState first;
	public ScreenState last;
	/**
	 * Where added states go while a queued action runs; null means at the end.
	 */
	public ScreenState cursor;
	public ScreenState current;
	public boolean started;

	public ActionContext(BaseScreen screen) {
		this.screen = screen;
	}

	public <T extends ScreenState> T add(T state) {
		ScreenState after = cursor != null ? cursor : last;
		if (after == null) {
			first = state;
			last = state;
		} else {
			// Splices the new state in after the chosen one. Example: with script A, B and the
			// cursor at A, adding X and then Y gives A, X, Y, B, because the cursor moves on to
			// each state added.
			state.setNext(after.next);
			after.setNext(state);
			if (after == last) {
				last = state;
			}
		}
		if (cursor != null) {
			cursor = state;
		}
		// The script had run out (current is null after begin), so the new state starts at once
		// instead of waiting for a proceed that will not come.
		if (started && current == null) {
			changeState(state, screen);
		}
		return state;
	}

	/**
	 * Lets only the given keys through; every other button is swallowed.
	 */
	public KeyTriggerState add(KeyCode[] keys) {
		return add(new KeyTriggerState(this, true, true, keys));
	}

	/**
	 * Shows the messages as one dialogue and waits until it is finished.
	 */
	public DialogueMessage add(LocalizedMessage[] messages) {
		return add(new DialogueMessage(this, messages));
	}

	/**
	 * Enters the given state; a null state means the script has run out of states for now.
	 */
	public void changeState(ScreenState next, BaseScreen screen) {
		current = next;
		if (next != null) {
			entered.add(next);
			next.enter(screen);
		}
	}

	/**
	 * Starts the script with its first state; later calls do nothing.
	 */
	public void begin() {
		if (!started) {
			started = true;
			if (first != null) {
				changeState(first, screen);
			}
		}
	}

	/**
	 * Swallows every button until the input is unlocked or changed by another key state.
	 */
	public KeyTriggerState lockInput() {
		return add(new KeyTriggerState(this, true));
	}

	public KeyTriggerState unlockInput() {
		return add(new KeyTriggerState(this, false));
	}

	/**
	 * Pulses a rectangle around the given area, then goes on.
	 */
	public PulsingRectEntity focus(boolean worldSpace, Rectangle area) {
		return add(new PulsingRectEntity(this, worldSpace, area));
	}

	public PulsingRectEntity pointAt(boolean worldSpace, float x, float y, float width, float height) {
		return focus(worldSpace, new Rectangle(x, y, width, height));
	}

	/**
	 * Removes the focus rectangles entered so far that are still on the screen.
	 */
	public ScreenState clearFocus() {
		return runAction(() -> {
			for (ScreenState state : entered) {
				if (state instanceof PulsingRectEntity) {
					state.exit();
				}
			}
		});
	}

	/**
	 * Runs the action when the script reaches it; states the action adds follow it directly.
	 */
	public ScreenState runAction(Runnable action) {
		return add(new ScreenState(this) {
			@Override
			public void enter(BaseScreen screen) {
				// cursor is cleared before proceed, so states added later by other states go to
				// the end again.
				cursor = this;
				action.run();
				cursor = null;
				proceed(screen);
			}

			@Override
			public void exit() {
			}
		});
	}

	public TimedEntity pause(float duration) {
		return add(new TimedEntity(this, duration));
	}

	/**
	 * Waits until the screen has posted the given event count times.
	 */
	public ScreenState awaitEvent(EventType type, int count) {
		return add(new EventCounter(this, type, count));
	}

	/**
	 * Ends the script: every state entered is left, so locked input is released. They are left after
	 * the event that reached the end: a dialogue that has just finished is still closing.
	 */
	public ScreenState finish() {
		return runAction(() -> Gdx.app.postRunnable(() -> {
			for (ScreenState state : entered) {
				state.exit();
			}
		}));
	}

	public static class EventCounter extends ScreenState implements EventHandler {
		public final EventType type;
		public final int count;
		public BaseScreen screen;
		public int seen;

		public EventCounter(ActionContext owner, EventType type, int count) {
			super(owner);
			this.type = type;
			this.count = count;
		}

		@Override
		public void enter(BaseScreen screen) {
			this.screen = screen;
			// Reset on each entry, so a state entered again counts from zero.
			seen = 0;
			screen.addListener(this);
		}

		@Override
		public void exit() {
			if (screen != null) {
				screen.removeListener(this);
			}
		}

		@Override
		public void handle(GameEvent event) {
			// seen counts from 1, so a count below 1 is never reached.
			if (event.getType() == type && ++seen == count) {
				exit();
				// The script goes on after the event: what posted it (a move, a role switch) is
				// not over yet, and the next state may start another.
				Gdx.app.postRunnable(() -> proceed(screen));
			}
		}
	}
}
