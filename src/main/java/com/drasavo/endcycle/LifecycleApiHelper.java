/*
 * Attaches one shared lifecycle helper to an activity and relays its lifecycle events to a
 * connection callback listener. attach finds the helper registered under a fixed key on the
 * activity's lifecycle host or creates one, which registers itself under that key. It then records
 * the listener and API key and notifies the listener right away. Start and resume notify again
 * only while keys are held; stop, destroy and connection failures are passed straight on.
 */
package com.drasavo.endcycle;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public class LifecycleApiHelper extends LifecycleFragment {
    public ConnectionCallbacks listener;
    public final ApiKeySet<CacheKey<?>> apiKeys = new ApiKeySet<>();

    public static void attach(Activity activity, ConnectionCallbacks callbacks, CacheKey<?> apiKey) {
        LifecycleHost fragment = LifecycleCallback.getFragment(activity);
        // This key must match the one the constructor registers under, or each call would create
        // another helper.
        LifecycleApiHelper helper = fragment.getCallback("ConnectionlessLifecycleHelper", LifecycleApiHelper.class);
        if (helper == null) {
            helper = new LifecycleApiHelper(fragment);
        }

        // The newest caller's callbacks replace any earlier listener, while API keys accumulate
        // across calls.
        helper.listener = callbacks;
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        helper.apiKeys.add(apiKey);
        callbacks.onAttach(helper);
    }

    public LifecycleApiHelper(LifecycleHost host) {
        super(host);
        host.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public void onStart() {
        super.onStart();
        notifyIfNotEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyIfNotEmpty();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Like the other lifecycle methods, this relies on attach having set a listener first.
        listener.onDetach(this);
    }

    @Override
    public final void onDestroy() {
        listener.onDestroy();
    }

    public final ApiKeySet<CacheKey<?>> getApiKeys() {
        return apiKeys;
    }

    public final void notifyIfNotEmpty() {
        // Skips the re-attach notification until at least one API key has been added.
        if (!this.apiKeys.isEmpty()) {
            listener.onAttach(this);
        }

    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, int requestCode) {
        listener.onConnectionFailed(result, requestCode);
    }
}
