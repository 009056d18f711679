/*
 * Stand-in for androidx.fragment.app.Fragment, as the androidx library copies (ScreenHost, NodeGroup, FragmentManager,
 * ViewAnimationEndRunnable) use it: a fragment made by class name, holding its arguments, its lifecycle state and an
 * exit animation's view.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Fragment {
	public Bundle arguments;
	/** Name the fragment manager gives the fragment, and the tag it was added with. */
	public String who;
	public String tag;
	/** Lifecycle state the fragment manager has moved it to (FragmentManagerImpl.INITIALIZING to RESUMED). */
	public int state;
	/** The view whose exit animation runs, and the state the fragment moves to when it ends. */
	public View animatingAway;
	public int stateAfterAnimating;

	public View getAnimatingAway() {
		return animatingAway;
	}

	public void setAnimatingAway(View view) {
		animatingAway = view;
	}

	public int getStateAfterAnimating() {
		return stateAfterAnimating;
	}

	public static Fragment instantiate(Context context, String name, Bundle args) {
		try {
			Fragment fragment = (Fragment) Class.forName(name, true, context.getClassLoader()).getConstructor().newInstance();
			if (args != null) {
				args.setClassLoader(fragment.getClass().getClassLoader());
				fragment.arguments = args;
			}
			return fragment;
		} catch (ReflectiveOperationException e) {
			// Every reflective failure becomes a plain RuntimeException here, where androidx
			// throws Fragment.InstantiationException.
			throw new RuntimeException("Unable to instantiate fragment " + name, e);
		}
	}
}
