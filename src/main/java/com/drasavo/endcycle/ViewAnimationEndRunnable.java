/*
 * Deferred work run after a fragment's view animation ends: if the fragment is still marked as
 * animating away, the mark is cleared and the manager moves the fragment to its pending state.
 */
package com.drasavo.endcycle;

public class ViewAnimationEndRunnable implements Runnable {
    public final ViewAnimationListener listener;

    public ViewAnimationEndRunnable(ViewAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The guard means the state move happens at most once, even if this runs after the
        // animating-away mark was already cleared.
        if (this.listener.factory.getAnimatingAway() != null) {
            // Cleared before moveToState, so the move sees the fragment as no longer animating.
            this.listener.factory.setAnimatingAway(null);
            this.listener.outer.moveToState(this.listener.factory, this.listener.factory.getStateAfterAnimating(), 0, 0, false);
        }

    }
}
