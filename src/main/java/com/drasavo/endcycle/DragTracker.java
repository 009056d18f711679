/*
 * Tracks one press, drag and release gesture. press records the down point. drag updates the
 * current point and becomes a real drag once movement passes a threshold. release ends the press.
 * An optional listener hears each stage, with deltas measured from the down point. The touch-event
 * wrappers tie the gesture to the pointer that pressed, so drag and lift events from other
 * pointers are ignored.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Vector2;

public class DragTracker {

	public final Vector2 downPosition = new Vector2();

	public float currentX, currentY;
	public boolean pressed, dragging;
	public DragListener listener;

	/** Current pointer movement must exceed this to be considered a
	 * drag rather than 'jitter'. */
	public float dragThreshold = 3f;
	/** Only tracks drag for a single pointer. */
	public int pointer = -1;

	public DragTracker() {}

	public DragTracker(float dragThreshold) {
		this.dragThreshold = dragThreshold;
	}

	public DragTracker(DragListener l) {
		this.listener = l;
	}

	public DragTracker(DragListener l, float dragThreshold) {
		this.listener = l;
		this.dragThreshold = dragThreshold;
	}

	public float getDeltaX() {
		return currentX - downPosition.x;
	}

	public float getDeltaY() {
		return currentY - downPosition.y;
	}

	public Vector2 getDownPosition() {
		return downPosition;
	}

	public boolean isDragging() {
		return dragging;
	}

	public boolean isPressed() {
		return pressed;
	}
	
	/** Releases the press. */
	public void release() {
		// dragging is not cleared here, so isDragging still describes the finished gesture until
		// the next press.
		pressed = false;
		if (listener != null) {
			listener.onRelease(currentX, currentY, getDeltaX(), getDeltaY());
		}
	}

	/** Begin a drag at the provided position. */
	public void press(float x, float y) {
		dragging = false;
		pressed = true;
		downPosition.set(x, y);
		this.currentX = x;
		this.currentY = y;
		// onTouchDown assigns the real pointer right after this call returns; a direct press
		// leaves it at -1.
		pointer = -1;
		if (listener != null) {
			listener.onDown(x, y);
		}
	}

	public boolean drag(float x, float y) {
		this.currentX = x;
		this.currentY = y;
		if (pressed) {
			// Once dragging has started, every move reports. Before that, the straight-line
			// distance from the down point must exceed dragThreshold. With the default 3, a move
			// of (2,2) is about 2.83 away and stays a plain press.
			if (dragging ||
				downPosition.dst(x, y) > dragThreshold) {
				dragging = true;
				if (listener != null) {
					listener.onDrag(getDeltaX(), getDeltaY());
				}
			}
			// Returns true for any active press, even when the move stays under the threshold and
			// nothing reaches the listener.
			return true;
		}
		return false;
	}

	public boolean onTouchDragged(TouchEvent e) {
		if (pressed && e.getPointer() == pointer) {
			drag(e.x, e.y);
			return true;
		}
		return false;
	}

	public boolean onTouchUp(TouchEvent event) {
		if (pressed && event.getPointer() == pointer) {
			release();
			return true;
		}
		return false;
	}

	public void onTouchDown(TouchEvent event) {
		press(event.x, event.y);
		pointer = event.getPointer();
	}

	public interface DragListener {
		void onDrag(float deltaX, float deltaY);
		void onDown(float x, float y);
		void onRelease(float x, float y, float deltaX, float deltaY);
	}
}
