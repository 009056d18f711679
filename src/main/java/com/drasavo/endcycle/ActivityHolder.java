/*
 * Holds an Activity as an untyped target, and callers test its type before they get it back
 * through an unchecked cast. Only the Activity constructor builds an instance, because the
 * ContextWrapper constructor always throws.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.ContextWrapper;

public class ActivityHolder {
    public final Object target;

    public ActivityHolder(Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.target = activity;
    }

    public final boolean isActivity() {
        return this.target instanceof Activity;
    }

    public boolean hasOwner() {
        return this.target instanceof ActivityOwner;
    }

    public Activity getActivity() {
        return (Activity) this.target;
    }

    /**
     * Throws ClassCastException unless hasOwner returns true.
     */
    public ActivityOwner getOwner() {
        return (ActivityOwner) this.target;
    }

    public ActivityHolder(ContextWrapper wrapper) {
        throw new UnsupportedOperationException();
    }
}
