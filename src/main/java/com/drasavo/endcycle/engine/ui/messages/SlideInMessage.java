/*
 * Tracks a panel's life as a state machine. SLIDE_IN raises the slide value each update until it
 * is full, and STAY holds it. slideOut or dismiss starts SLIDE_OUT, which lowers the value. At
 * zero, DONE makes the object ask to be removed and hidden. The three progress getters return the
 * same value, and the three open checks are true only in STAY.
 */
package com.drasavo.endcycle.engine.ui.messages;

import com.drasavo.endcycle.BaseScreenObject;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * A panel that slides in over the screen, stays until dismissed, slides out again and is then
 * removed. Subclasses draw it at their slide progress and take input while it is open.
 */
public abstract class SlideInMessage extends BaseScreenObject {

    public enum State {
        SLIDE_IN, STAY, SLIDE_OUT, DONE
    }

    /**
     * At the default speed of 5, each slide takes 0.2 s.
     */
    public final BoundedFloat slide = new BoundedFloat(0, 1, 5);
    public State state = State.SLIDE_IN;

    /**
     * Returns this for chaining, and also applies to a slide already under way.
     */
    public SlideInMessage setSlideSpeed(float speed) {
        slide.setSpeed(speed);
        return this;
    }

    public State getState() {
        return state;
    }

    /**
     * 0 when out of view, 1 when fully in.
     */
    public float getSlideProgress() {
        return slide.getVal();
    }

    public float getProgress() {
        return getSlideProgress();
    }

    public float getSlideOffset() {
        return getSlideProgress();
    }

    public boolean isSlidIn() {
        return state == State.STAY;
    }

    public boolean isOpen() {
        return isSlidIn();
    }

    public boolean isInteractive() {
        return isSlidIn();
    }

    /**
     * Starts sliding out, unless already leaving.
     */
    public void slideOut() {
        // While sliding in, the slide reverses from its current value without ever reaching STAY;
        // in SLIDE_OUT or DONE nothing changes.
        if (state == State.SLIDE_IN || state == State.STAY) {
            state = State.SLIDE_OUT;
        }
    }

    public void dismiss() {
        slideOut();
    }

    @Override
    public void update(float delta) {
        // The base update runs first, before the state advances.
        super.update(delta);
        if (state == State.SLIDE_IN) {
            if (!slide.increase(delta)) {
                state = State.STAY;
            }
        } else if (state == State.SLIDE_OUT) {
            if (!slide.decrease(delta)) {
                state = State.DONE;
            }
        }
    }

    @Override
    public boolean remove() {
        return state == State.DONE;
    }

    @Override
    public boolean isHidden() {
        return state == State.DONE;
    }

    @Override
    public byte getLayer() {
        // A fixed layer for every message, whatever the subclass.
        return 15;
    }
}
