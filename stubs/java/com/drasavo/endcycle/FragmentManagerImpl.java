/*
 * Stand-in for androidx.fragment.app.FragmentManagerImpl, as the androidx library copies (ActivityHost,
 * HostController, ViewAnimationListener) use it: keeps the host's fragments, moves them to the lifecycle state the
 * host dispatches, and saves and restores them as a SavedState. The stand-in Fragment has no view, menu or
 * callbacks, and the stand-in FragmentTransaction records nothing, so no view is made here, menu dispatches find
 * nothing to handle and the back stack stays empty.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class FragmentManagerImpl extends FragmentManager {
	public static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

	public final List<Fragment> added = new ArrayList<>();
	public ActivityHost<?> host;
	public ScreenHost container;
	public Fragment parent;
	public int curState = INITIALIZING;
	public boolean stateSaved;
	public boolean destroyed;
	public boolean menuVisible = true;

	/** Passes an animation's events on to the listener it wraps, if any. */
	public static class AnimationListenerWrapper implements Animation.AnimationListener {
		public final Animation.AnimationListener wrapped;

		public AnimationListenerWrapper(Animation.AnimationListener wrapped) {
			this.wrapped = wrapped;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			if (wrapped != null)
				wrapped.onAnimationStart(animation);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (wrapped != null)
				wrapped.onAnimationEnd(animation);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			if (wrapped != null)
				wrapped.onAnimationRepeat(animation);
		}
	}

	public void attachHost(ActivityHost<?> host, ScreenHost container, Fragment parent) {
		if (this.host != null)
			throw new IllegalStateException("Already attached");
		this.host = host;
		this.container = container;
		this.parent = parent;
	}

	/** Moves a fragment to newState; while its exit animation runs, the move waits for the animation's end. */
	public void moveToState(Fragment f, int newState, int transit, int transitionStyle, boolean keepActive) {
		if (f.getAnimatingAway() != null) {
			f.stateAfterAnimating = newState;
			return;
		}
		f.state = newState;
	}

	public void moveToState(int newState) {
		// Here no host is needed and an unchanged state is applied again; androidx throws "No
		// activity" when there is no host and skips an unchanged state.
		curState = newState;
		for (Fragment f : added)
			moveToState(f, newState, 0, 0, false);
	}

	public void dispatchConfigure() {
		stateSaved = false;
		moveToState(CREATED);
	}

	public void dispatchActivityCreated() {
		stateSaved = false;
		moveToState(ACTIVITY_CREATED);
	}

	public void dispatchStart() {
		stateSaved = false;
		moveToState(STARTED);
	}

	public void dispatchResume() {
		stateSaved = false;
		moveToState(RESUMED);
	}

	public void dispatchPause() {
		moveToState(STARTED);
	}

	public void dispatchStop() {
		stateSaved = true;
		moveToState(ACTIVITY_CREATED);
	}

	public void dispatchDestroy() {
		destroyed = true;
		moveToState(INITIALIZING);
		host = null;
		container = null;
		parent = null;
	}

	/** The state may change again (noteStateNotSaved). */
	public void dispatchReset() {
		stateSaved = false;
	}

	public void dispatchLowMemory() {
	}

	public void dispatchMultiWindowChanged(boolean isInMultiWindowMode) {
	}

	public void dispatchConfigurationChanged(Configuration newConfig) {
	}

	public void setMenuVisibility(boolean menuVisible) {
		this.menuVisible = menuVisible;
	}

	public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		return false;
	}

	public boolean dispatchPrepareOptionsMenu(Menu menu) {
		return false;
	}

	public boolean dispatchOptionsItemSelected(MenuItem item) {
		return false;
	}

	public boolean dispatchContextItemSelected(MenuItem item) {
		return false;
	}

	public void dispatchOptionsMenuClosed(Menu menu) {
	}

	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		return null;
	}

	public boolean hasPendingWork() {
		return false;
	}

	@Override
	public boolean executePendingTransactions() {
		return false;
	}

	@Override
	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction() {
		};
	}

	@Override
	public void popBackStack(int inclusive, int type) {
	}

	/** What outlives a configuration change: no fragment here retains its instance, so nothing. */
	public NodeGroup getLoaderManager() {
		return null;
	}

	public Parcelable saveAllState() {
		stateSaved = true;
		if (added.isEmpty())
			return null;
		SavedState state = new SavedState();
		state.templates = new TemplateState[added.size()];
		state.ids = new int[added.size()];
		for (int i = 0; i < added.size(); i++) {
			state.templates[i] = new TemplateState(added.get(i));
			state.ids[i] = i;
		}
		state.entries = new EntryState[0];
		state.count = added.size();
		return state;
	}

	public void restoreAllState(Parcelable state, NodeGroup nonConfig) {
		if (state == null)
			return;
		SavedState saved = (SavedState) state;
		added.clear();
		for (int id : saved.ids)
			added.add(saved.templates[id].instantiate(host, host.context));
	}

	public Fragment findFragmentByWho(String who) {
		for (Fragment f : added) {
			if (who.equals(f.who))
				return f;
		}
		return null;
	}

	@Override
	public Fragment findFragmentByTag(String tag) {
		// Searches oldest first, so with a duplicate tag the first fragment added is found;
		// androidx searches the added fragments newest first.
		for (Fragment f : added) {
			if (tag != null && tag.equals(f.tag))
				return f;
		}
		return null;
	}

	@Override
	public List<Fragment> getFragments() {
		return new ArrayList<>(added);
	}

	@Override
	public boolean isStateSaved() {
		return stateSaved;
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		for (int i = 0; i < added.size(); i++)
			writer.println(prefix + "#" + i + ": " + added.get(i));
	}
}
