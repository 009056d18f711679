/*
 * Animation listener that wraps another listener and, when a fragment's view animation ends, posts
 * a ViewAnimationEndRunnable to the container so the fragment's state change runs after the
 * callback.
 */
package com.drasavo.endcycle;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewAnimationListener extends FragmentManagerImpl.AnimationListenerWrapper {
    public final ViewGroup container;
    public final Fragment factory;
    public final FragmentManagerImpl outer;

    public ViewAnimationListener(FragmentManagerImpl manager, Animation.AnimationListener listener, ViewGroup container, Fragment factory) {
        super(listener);
        this.outer = manager;
        this.container = container;
        this.factory = factory;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The wrapped listener is notified first, before the state change is queued.
        super.onAnimationEnd(animation);
        // View.post adds the work to the container's message queue, so the fragment state changes
        // only after the animation callback has returned.
        this.container.post(new ViewAnimationEndRunnable(this));
    }
}
