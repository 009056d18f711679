/*
 * Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime), as the library copy MainActivity uses it:
 * the lifecycle of one owner; setting a state tells the event observers of each step to it.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
	public final LifecycleOwner owner;
	public final List<LifecycleObserver> observers = new ArrayList<>();
	public State state = State.INITIALIZED;

	public LifecycleRegistry(LifecycleOwner owner) {
		this.owner = owner;
	}

	public void setCurrentState(State next) {
		while (state != next) {
			Event event = state.compareTo(next) < 0 ? Event.upTo(State.values()[state.ordinal() + 1]) : Event.downFrom(state);
			state = event.getTargetState();
			for (LifecycleObserver observer : new ArrayList<>(observers))
				if (observer instanceof LifecycleEventObserver)
					((LifecycleEventObserver) observer).onStateChanged(owner, event);
		}
	}

	@Override
	public void addObserver(LifecycleObserver observer) {
		// Neither skips a duplicate nor brings the new observer up to the current state, both of
		// which the library's addObserver does.
		observers.add(observer);
	}

	@Override
	public void removeObserver(LifecycleObserver observer) {
		observers.remove(observer);
	}

	@Override
	public State getCurrentState() {
		return state;
	}
}
