/*
 * Wraps an ActivityHost and forwards lifecycle, menu, view-creation and state calls to that host's
 * fragmentManager, returning its results unchanged. The wrapper keeps no state beyond the host
 * reference, so every call acts directly on the host's manager. Most methods reach the manager
 * through the field; getFragmentManager goes through the host's own getter instead.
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

/**
 * Provides access to internal APIs in {@link ActivityHost}.
 */
public class HostController {
    /**
     * The wrapped host; every method below reaches its fragment manager through this reference.
     */
    public final ActivityHost<?> controller;

    public HostController(ActivityHost<?> controller) {
        this.controller = controller;
    }

    /**
     * Factory that does the same as the constructor: one new wrapper per call, with nothing
     * cached.
     */
    public static HostController create(ActivityHost<?> activity) {
        return new HostController(activity);
    }

    public void dispatchStart() {
        controller.fragmentManager.dispatchStart();
    }

    public void dispatchResume() {
        controller.fragmentManager.dispatchResume();
    }

    public void dispatchPause() {
        controller.fragmentManager.dispatchPause();
    }

    public void dispatchStop() {
        controller.fragmentManager.dispatchStop();
    }

    public void dispatchDestroy() {
        controller.fragmentManager.dispatchDestroy();
    }

    public void dispatchLowMemory() {
        controller.fragmentManager.dispatchLowMemory();
    }

    public void dispatchReset() {
        controller.fragmentManager.dispatchReset();
    }

    /**
     * Reports whatever the manager answers, so the host can check for queued fragment work.
     */
    public boolean hasPendingWork() {
        return controller.fragmentManager.hasPendingWork();
    }

    /**
     * Goes through the host's getter, not the fragmentManager field, so any logic in that getter
     * applies here.
     */
    public FragmentManager getFragmentManager() {
        return controller.getFragmentManager();
    }

    public void dispatchConfigure() {
        controller.fragmentManager.dispatchConfigure();
    }

    public NodeGroup getLoaderManager() {
        return controller.fragmentManager.getLoaderManager();
    }

    /**
     * Returns the manager's Parcelable snapshot; restoreAllState takes a Parcelable of the same
     * type, together with a NodeGroup.
     */
    public Parcelable saveAllState() {
        return controller.fragmentManager.saveAllState();
    }

    public Fragment findFragmentByWho(String who) {
        return controller.fragmentManager.findFragmentByWho(who);
    }

    public void setMenuVisibility(boolean menuVisible) {
        controller.fragmentManager.setMenuVisibility(menuVisible);
    }

    /**
     * Passes the host as both the first and the second argument of attachHost, with the given
     * fragment third.
     */
    public void addFragment(Fragment fragment2) {
        controller.fragmentManager.attachHost(controller, controller, fragment2);
    }

    /**
     * The boolean from the manager is passed back unchanged; the same holds for the other menu
     * dispatch methods.
     */
    public boolean dispatchPrepareOptionsMenu(Menu menu) {
        return controller.fragmentManager.dispatchPrepareOptionsMenu(menu);
    }

    public View onCreateFragmentView(View callingView, String name,
                                     Context context,
                                     AttributeSet attr) {
        return controller.fragmentManager.onCreateView(callingView, name, context, attr);
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        return controller.fragmentManager.dispatchOptionsItemSelected(item);
    }

    public void restoreAllState(Parcelable state, NodeGroup nonConfig) {
        controller.fragmentManager.restoreAllState(state, nonConfig);
    }

    public void dispatchActivityCreated() {
        controller.fragmentManager.dispatchActivityCreated();
    }

    public void dispatchMultiWindowChanged(boolean isInMultiWindowMode) {
        controller.fragmentManager.dispatchMultiWindowChanged(isInMultiWindowMode);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        controller.fragmentManager.dispatchConfigurationChanged(newConfig);
    }

    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return controller.fragmentManager.dispatchCreateOptionsMenu(menu, inflater);
    }

    public boolean dispatchContextItemSelected(MenuItem item) {
        return controller.fragmentManager.dispatchContextItemSelected(item);
    }

    public void dispatchOptionsMenuClosed(Menu menu) {
        controller.fragmentManager.dispatchOptionsMenuClosed(menu);
    }

}
