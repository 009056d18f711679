/*
 * Supplies fragment code with the activity, context, handler, fragment manager and theme it runs
 * under, through public fields and matching getters. Context and handler are checked non-null at
 * construction, while the activity may be null. Each of the hook methods here returns a fixed
 * answer or does nothing: views are never found, the host always reports itself active, fragments
 * always display and retain their instance. Subclasses override these hooks to change that.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ActivityHost<E> extends ScreenHost {

  public final Activity activity;

  public final Context context;

  public final Handler handler;
  public final FragmentManagerImpl fragmentManager = new FragmentManagerImpl();

  public final int theme;

  /**
   * Context and handler must be non-null or the checks fail before any field is set, but activity
   * is stored as given and may be null.
   */
  public ActivityHost(Activity activity, Context context, Handler handler, int theme) {
    this.activity = activity;
    Checks.checkNotNull(context, "context == null");
    this.context = context;
    Checks.checkNotNull(handler, "handler == null");
    this.handler = handler;
    this.theme = theme;
  }

  public ActivityHost(Context context, Handler handler, int theme) {
    // The context doubles as the activity only when it is itself an Activity; any other context
    // leaves activity null.
    this(context instanceof Activity ? (Activity) context : null, context, handler, theme);
  }

  public ActivityHost(ActivityOwner activity) {
    // The same owner object is passed as both activity and context, its handler is reused, and the
    // theme is 0.
    this(activity, activity, activity.handler, 0);
  }

  public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
    // Only a request code of -1 is accepted; any other value throws before the activity is
    // started. With -1 the intent goes to the context, so the fragment and options arguments are
    // not used.
    if (requestCode != -1) {
      throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
    }
    context.startActivity(intent);
  }

  public Activity getActivity() {
    return activity;
  }

  public Context getContext() {
    return context;
  }

  public FragmentManagerImpl getFragmentManager() {
    return fragmentManager;
  }

  public Handler getHandler() {
    return handler;
  }

  @Override
  public View findView(int id) {
    return null;
  }

  public LayoutInflater getLayoutInflater() {
    return LayoutInflater.from(context);
  }

  public int getTheme() {
    return theme;
  }

  public void onAttachFragment(Fragment fragment) {

  }

  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    //noop
  }

  @Override
  public boolean isActive() {
    return true;
  }

  public boolean shouldDisplay(Fragment fragment) {
    return true;
  }

  public boolean shouldRetainInstance() {
    return true;
  }

  public void onPrepare() {
  }
  
}
