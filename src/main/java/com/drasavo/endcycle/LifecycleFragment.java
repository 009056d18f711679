/*
 * Lets only one error resolution run at a time. resolve claims the resolving slot atomically and
 * posts the work to the main thread, and clearResolution frees the slot again. Cancelling the
 * dialog reports a failure for the client being resolved and also frees the slot. The
 * single-letter LifecycleCallback overrides forward to onStart, onResume, onStop and onDestroy;
 * onStart and onStop set and clear the started flag.
 */
package com.drasavo.endcycle;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Resolves connection errors of API clients through the activity of its host, one at a time and only
 * while the host is started ({@link #b}); a cancelled resolution counts as failed.
 */
public abstract class LifecycleFragment extends LifecycleCallback implements DialogInterface.OnCancelListener {
	/** Whether the host is started. */
	public boolean b;
	public final ApiAvailability e = ApiAvailability.getInstance();
	/** The error being resolved, or null. */
	public final AtomicReference<ErrorResolver> resolving = new AtomicReference<>();
	/**
	 * Bound to the main looper, so the resolution work runs on the main thread whichever thread
	 * calls resolve.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	public LifecycleFragment(LifecycleHost host) {
		super(host);
	}

	/** Told when an error of the given client could not be resolved. */
	public abstract void onConnectionFailed(ConnectionResult result, int clientId);

	/** Starts resolving the error unless another one is being resolved. */
	public final void resolve(ConnectionResult result, int clientId) {
		ErrorResolver resolver = new ErrorResolver(result, clientId);
		// compareAndSet lets only the first caller through. An error arriving while another is
		// pending is dropped: it is neither queued nor reported.
		if (resolving.compareAndSet(null, resolver)) {
			handler.post(new ResolveErrorRunnable(this, resolver));
		}
	}

	public void clearResolution() {
		resolving.set(null);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		ErrorResolver resolver = resolving.get();
		// When no resolution is pending, the client id is reported as -1.
		onConnectionFailed(new ConnectionResult(13, null), resolver != null ? resolver.getClientId() : -1);
		// The slot is cleared only after the failure is reported, so a resolve started inside
		// onConnectionFailed still finds the slot taken.
		clearResolution();
	}

	@Override
	public final void d() {
		onStart();
	}

	@Override
	public final void c() {
		onResume();
	}

	@Override
	public final void e() {
		onStop();
	}

	@Override
	public final void b() {
		onDestroy();
	}

	public void onStart() {
		b = true;
	}

	public void onResume() {
	}

	public void onStop() {
		b = false;
	}

	public void onDestroy() {
	}
}
