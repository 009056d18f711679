/*
 * Keeps a keyed set of PatchworkStates, tracks which one is current, advances playback time and
 * switches to a queued next state once the current one finishes. tryTransition makes a key
 * current, queues that state's default follow-up, resets time and speed and recomputes the
 * bounding size. The first state put in becomes current and default when no default exists.
 * Drawing hands the current state offsets shifted by the frame counters.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;
import com.drasavo.endcycle.utils.ID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PatchworkSprite is composed of several different renderable states which
 * are referred to as animations.
 * 
 */
public class PatchworkSprite implements Identifiable2 {
	public PatchworkSprite(ID owner) {
		this(owner, new HashMap<EmptyMarker, PatchworkState>(10));
	}

	public PatchworkSprite(ID id, Map<EmptyMarker, PatchworkState> states) {
		setId(id);
		this.states = states;
	}

	/**
	 * frame and frameIndex start at -1, which makes computeOffsetX and computeOffsetY leave the
	 * offsets unchanged; updateSize recomputes width and height.
	 */
	public int width, height, frame = -1, frameIndex = -1;
	public double time;

	public double speed = 1;
	public EmptyMarker currentKey, defaultKey, nextKey;
	public Map<EmptyMarker, PatchworkState> states;

	public final void resetState() {
		resetTime();
		updateSize();
	}

	public ID id;

	public void setTime(double time) {
		this.time = time;
	}

	/**
	 * @return the speed
	 */
	public double getSpeed() {
		return speed;
	}

	/**
	 * @param defaultState
	 *            the defaultState to set
	 */
	public void setDefaultKey(EmptyMarker defaultState) {
		this.defaultKey = defaultState;
	}

	/**
	 * @param speed
	 *            the speed to set
	 */
	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public void setNextKey(EmptyMarker nextKey) {
		this.nextKey = nextKey;
	}

	public boolean tryTransition(EmptyMarker nextKey) {
		if (!isCurrentKey(nextKey) && hasState(nextKey)) {
			this.currentKey = nextKey;
			// The queued follow-up is whatever the new state reports as default; resetState also
			// puts speed back to 1, so a speed set before the switch is lost.
			this.nextKey = getState().getDefaultState();
			resetState();
			return true;
		}

		return false;
	}

	/**
	 * @param frameIndex
	 *            the frameIndex to set
	 */
	public void setFrameIndex(int frameIndex) {
		this.frameIndex = frameIndex;
	}

	public void advance(float delta) {
		// Time scales with speed: delta 0.016 at speed 2 adds 0.032.
		time += delta * speed;

		PatchworkState state = getState();
		// A queued key is tried once the current state is finished or missing; tryTransition
		// ignores it if it is already current or has no state.
		if (this.nextKey != null && (state == null || state.isFinished(getTime()))) {
			tryTransition(nextKey);
		}
	}

	/**
	 * @return the defaultState
	 */
	public EmptyMarker getDefaultKey() {
		return defaultKey;
	}

	/**
	 * @return the id
	 */
	@Override
	public ID getId() {
		return id;
	}

	public float getScaledHeight() {
		// Requires a current state; the raw height is scaled by that state's Y scale.
		return height * getState().getScaleY();
	}

	public float getScaledWidth() {
		return width * getState().getScaleX();
	}

	public List<DrawableState> getDrawables() {
		PatchworkState state = getState();
		if (state == null) {
			return null;
		}

		return state.getDrawables();
	}

	/**
	 * @return the frame
	 */
	public int getFrame() {
		return frame;
	}

	/**
	 * @return the animation
	 */
	public PatchworkState getState() {
		return states.get(currentKey);
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	public float computeOffsetX(float offsetX, float scaleX, double time, int frame) {
		// Shifts by half the scaled width per frame step: frame 0, scaled width 20 and scaleX 2
		// give offsetX - 20; the default -1 gives offsetX.
		return offsetX - (frame + 1) * 0.5f * getScaledWidth() * scaleX;
	}

	public float computeOffsetY(float offsetY, float scaleY, double time, int frameIndex) {
		return offsetY - (frameIndex + 1) * 0.5f * getScaledHeight() * scaleY;
	}

	/**
	 * @return the currentKey
	 */
	public EmptyMarker getCurrentKey() {
		return currentKey;
	}

	public Map<EmptyMarker, PatchworkState> getStates() {
		return states;
	}

	/**
	 * @return the frameIndex
	 */
	public int getFrameIndex() {
		return frameIndex;
	}

	/**
	 * Called when current currentKey is done
	 * 
	 * @return if its done or if currentKey is null
	 */
	public boolean isComplete() {
		PatchworkState state = getState();
		return state == null || state.isFinished(getTime());
	}

	public boolean isCurrentKey(EmptyMarker currentKey) {
		if (this.currentKey == null) {
			// With no current key, this matches only a null argument, and only if the map holds a
			// state under the null key.
			return getState() != null && currentKey == null;
		}
		else {
			return this.currentKey.equals(currentKey);
		}
	}

	public void resetTime() {
		time = 0;
		speed = 1;
	}

	public PatchworkSprite copy() {
		// The shallow copy still shares this map, so each state is copied into a fresh map that
		// then replaces it.
		PatchworkSprite newAnim = copyWithoutStates();
		Map<EmptyMarker, PatchworkState> stateMap = new HashMap<>();
		for (EmptyMarker k : getStates().keySet()) {
			stateMap.put(k, getStates().get(k).copy());
		}
		newAnim.setStates(stateMap);
		return newAnim;
	}

	/**
	 * @return the time
	 */
	public double getTime() {
		return time;
	}

	public void addState(EmptyMarker key, DrawableState... states) {
		addStateWithNext(key, null, states);
	}

	public PatchworkState addStateWithNext(EmptyMarker key, EmptyMarker nextState, DrawableState... states) {
		PatchworkState state = new PatchworkState(states, nextState);
		return putState(key, state);
	}

	public double getDuration() {
		return getState().getAnimationDuration();
	}

	public boolean hasState(EmptyMarker key) {
		return states.containsKey(key);
	}

	public PatchworkState putState(EmptyMarker key, PatchworkState state) {
		states.put(key, state);

		// Only the first state added while no default exists is made current and default; a
		// default set earlier suppresses this.
		if (states.size() == 1 && defaultKey == null) {
			this.currentKey = key;
			this.defaultKey = key;
			resetState();
		}

		return state;
	}

	/**
	 * @param animations
	 *            the animations to set
	 */
	public void setStates(Map<EmptyMarker, PatchworkState> animations) {
		this.states = animations;
		resetState();
	}

	public void updateSize() {
		width = 0;
		height = 0;

		List<DrawableState> states = getDrawables();
		if (states != null) {
			for (int i = 0; i < states.size(); i++) {

				DrawableState state = states.get(i);

				// The size is the far edge of the furthest drawable: (x 5, width 10) and (x 12,
				// width 8) give width 20; no current state leaves 0 by 0.
				if (width < state.getWidth() + state.getXPos()) {
					width = (int) (state.getWidth() + state.getXPos());
				}
				if (height < state.getHeight() + state.getYPos()) {
					height = (int) (state.getHeight() + state.getYPos());
				}
			}
		}
	}

	public PatchworkSprite copyWithoutStates() {
		// The new sprite shares this map, and its time, speed and frame counters start fresh
		// instead of being copied.
		PatchworkSprite newAnim = new PatchworkSprite(getId(), getStates());
		newAnim.setDefaultKey(defaultKey);
		// Enters the current state, or the default when none is current; a key with no state
		// leaves the copy without a current state.
		newAnim.tryTransition(currentKey != null ? currentKey : defaultKey);

		return newAnim;
	}

	public void draw(DrawBatch batch, float offsetX, float offsetY, float scaleX,float scaleY, Color color) {
		drawFrame(batch, offsetX, offsetY, scaleX, scaleY, this.time, this.frame, this.frameIndex, color);
	}
	
	public void drawFrame(DrawBatch batch, float offsetX, float offsetY, float scaleX, 
			float scaleY, double time, int frame, int frameIndex, Color color) {
		PatchworkState state = getState();
		// Nothing is drawn without a current state.
		if (state != null) {
			state.draw(batch, this,
					computeOffsetX(offsetX, scaleX, time, frame),
					computeOffsetY(offsetY, scaleY, time, frameIndex), 
					scaleX, scaleY, time, color);
		}
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(ID id) {
		this.id = id;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @param frame
	 *            the frame to set
	 */
	public void setFrame(int frame) {
		this.frame = frame;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

}
