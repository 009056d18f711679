/*
 * Stand-in for com.google.android.gms.common.api.internal.LifecycleCallback of Google Play services: work tied to
 * the lifecycle of the activity its LifecycleHost belongs to. The hooks have the short names of the build the
 * library copies were cut from: a(Bundle) on create, d() on start, c() on resume, e() on stop, b() on destroy.
 * They do nothing here; subclasses override the ones they need. a is the host, a() its activity.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.os.Bundle;

import com.drasavo.endcycle.LifecycleHost;

public class LifecycleCallback {
	public final LifecycleHost a;

	public LifecycleCallback(LifecycleHost host) {
		a = host;
	}

	public Activity a() {
		return a.getActivity();
	}

	public void a(Bundle savedState) {
	}

	public void d() {
	}

	public void c() {
	}

	public void e() {
	}

	public void b() {
	}
}
