/*
 * Loader that asks every ApiClient in its set to request sign-in, then blocks its background
 * thread until each client that accepted has called release, or until five seconds pass. A
 * semaphore that starts at zero counts those releases; onStartLoading drains it so that releases
 * from an earlier load are not counted, then forceLoad runs loadInBackground.
 */
package com.drasavo.endcycle;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class SignInLoader extends AsyncTaskLoader implements Releasable {

    /**
     * Starts with zero permits; each release() call adds one, and waitForSignIn waits for as many
     * permits as clients accepted.
     */
    public Semaphore permits = new Semaphore(0);

    public Set<ApiClient> loaders;

    public SignInLoader(Context context, Set<ApiClient> loaders) {
        super(context);
        this.loaders = loaders;
    }

    @Override
    public final void release() {
        permits.release();
    }

    @Override
    public final void onStartLoading() {
        // Drains before the load starts, so permits left over from an earlier run can't satisfy
        // the new wait early.
        permits.drainPermits();
        forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        return waitForSignIn();
    }

    // Waits up to 5 seconds for a release from every client that started a sign-in.
    public final Void waitForSignIn() {
        int refreshCount = 0;
        Iterator<ApiClient> it = loaders.iterator();
        while (it.hasNext()) {
            ApiClient client = it.next();
            // Only clients whose requestSignIn returns true are counted, so with 2 accepting
            // clients the loader waits for 2 releases.
            if (client.requestSignIn(this)) {
                refreshCount += 1;
            }
        }
        try {
            // With a count of zero this returns at once; the result is ignored, so a timeout and a
            // full set of releases both end in null.
            permits.tryAcquire(refreshCount, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Sets the interrupt flag again so that code up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        return null;
    }

}
