/*
 * A screen object that sets the screen's zoom to the slowdown factor while its timer runs. It
 * restores zoom 1 when the timer is full or when the object is disposed.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Slows the screen to slowdown times its speed (0 stops it) for duration seconds, counted in real
 * frames, then gives it back its normal speed.
 */
public class FreezeFrame extends BaseScreenObject {
    public static final float FRAME_TIME = 1f / 60;

    public final BoundedFloat timer;
    public final float slowdown;

    public FreezeFrame(float duration, float slowdown) {
        this.timer = new BoundedFloat(duration);
        this.slowdown = slowdown;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        screen.zoom = slowdown;
    }

    @Override
    public void update(float delta) {
        // Dividing by slowdown scales the delta back up: at slowdown 0.5, a delta of 1/120 adds
        // 1/60 to the timer. At slowdown 0 every frame counts as a fixed 1/60 s.
        timer.increase(slowdown > 0 ? delta / slowdown : FRAME_TIME);
        if (timer.atMax()) {
            screen.zoom = 1;
        }
    }

    @Override
    public boolean remove() {
        // The object is removed once the timer is full, the same moment zoom is set back to 1.
        return timer.atMax();
    }

    @Override
    public void dispose() {
        screen.zoom = 1;
    }
}
