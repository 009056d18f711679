/*
 * Declares the abstract operations of a fragment manager: starting transactions and running
 * pending ones, finding a fragment by tag, popping the back stack, listing fragments, reporting
 * whether state is saved and dumping state to a writer. Two nested interfaces and the
 * FragmentLifecycleCallbacks class are the types other code uses to hear of back-stack changes and
 * per-fragment lifecycle steps.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentManager {
    public abstract FragmentTransaction beginTransaction() ;

    public abstract boolean executePendingTransactions();

    /**
     * An empty interface with no methods of its own.
     */
    public interface Marker {}

    public abstract Fragment findFragmentByTag(String tag);

    /**
     * Constant 1, named for the inclusive case of popBackStack's first argument.
     */
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    public abstract void popBackStack(int inclusive, int type);

    public interface OnBackStackChangedListener {

        public void onBackStackChanged();
    }

    public abstract List<Fragment> getFragments();

    public abstract boolean isStateSaved();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    /**
     * Every callback has an empty body, so a subclass overrides only the steps it needs and gets
     * no-ops for the rest.
     */
    public static abstract class FragmentLifecycleCallbacks {

        public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {}

        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {}

        public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {}

        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {}

        public void onFragmentActivityCreated(FragmentManager fm, Fragment f,
                                              Bundle savedInstanceState) {}

        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                          Bundle savedInstanceState) {}

        public void onFragmentStarted(FragmentManager fm, Fragment f) {}

        public void onFragmentResumed(FragmentManager fm, Fragment f) {}

        public void onFragmentPaused(FragmentManager fm, Fragment f) {}

        public void onFragmentStopped(FragmentManager fm, Fragment f) {}

        public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {}

        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {}

        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {}

        public void onFragmentDetached(FragmentManager fm, Fragment f) {}
    }
}
