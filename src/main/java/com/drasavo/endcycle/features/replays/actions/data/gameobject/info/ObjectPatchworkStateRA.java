/*
 * Records the animation state of a sprite's timer (current key, speed and time) and restores it on
 * the target sprite's timer during playback. Equality covers only state and speed, not animState.
 * diff adds a second trigger on top of the base check: when the base reports no action but the
 * timer's time has dropped below the last observed value, it prepares next and returns it.
 * lastState carries that observed time between diff calls and is also set by update.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.utils.java.Objects;

public class ObjectPatchworkStateRA extends ObjectInfoRA {
	public ObjectPatchworkStateRA() {
	}

	public ObjectPatchworkStateRA(long id, SpriteEntity object) {
		super(id, object);
	}

	public EmptyMarker state;
	public double speed, animState;
	/**
	 * Excluded from Java serialization; it only tracks the live recording side.
	 */
	public transient double lastState;

	// Also emits an action when the animation time went backwards (restart or loop)
	@Override public ReplayAction diff(ReplayRecorder recorder) {
		ReplayAction action = super.diff(recorder);
		if (action == null) {
			PatchworkSprite patchwork = object.getTimer();
			if (patchwork != null) {
				// Example: lastState 1.8 and a current time of 0.1 emit next even though key and
				// speed are unchanged; lastState is not updated on this path.
				if (patchwork.getTime() < lastState) {
					next.setupNext();
					return next;
				}
				lastState = patchwork.getTime();
			}
		}
		return action;
	}

	@Override public boolean equals(Object o) {
		if (this == o)
			return true;
		// An exact class check: unlike the sibling records, a subclass instance never equals this
		// one.
		if (o == null || o.getClass() != ObjectPatchworkStateRA.class)
			return false;
		ObjectPatchworkStateRA other = (ObjectPatchworkStateRA) o;
		if (Double.doubleToLongBits(speed) != Double.doubleToLongBits(other.speed))
			return false;
		return Objects.equals(state, other.state);
	}

	@Override public ObjectInfoRA createNext() {
		return new ObjectPatchworkStateRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		PatchworkSprite timer = object.getTimer();
		// With no timer the previous state, speed and time are kept unchanged.
		if (timer != null) {
			state = timer.getCurrentKey();
			speed = timer.getSpeed();
			animState = lastState = timer.getTime();
		}
	}

	@Override public void apply(ReplayPlayer player, SpriteEntity cObject) {
		PatchworkSprite timer = cObject.getTimer();
		if (timer != null) {
			// The transition comes first, then the pending next key is cleared, and time and speed
			// are set last, so the recorded values are the ones that remain if the transition
			// changed them.
			timer.tryTransition(state);
			timer.setNextKey(null);
			timer.setTime(animState);
			timer.setSpeed(speed);
		}
	}
}
