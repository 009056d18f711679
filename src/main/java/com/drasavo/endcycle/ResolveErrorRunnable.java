/*
 * Handles one failed connection result for its owning fragment by trying four outcomes in order
 * and stopping at the first that applies. It can start an activity for result, call owner.e.a when
 * owner.e.c accepts the error code, show a dialog for error code 18, or report the failure to the
 * owner. Each run reads the result and the client id afresh from the resolver.
 */
package com.drasavo.endcycle;

import android.app.Dialog;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ResolveErrorRunnable implements Runnable {
    public final LifecycleFragment owner;
    public final ErrorResolver resolver;

    public ResolveErrorRunnable(LifecycleFragment owner, ErrorResolver resolver) {
        this.owner = owner;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        // Nothing at all happens unless the owner's b flag is set.
        if (!this.owner.b) {
            return;
        }
        ConnectionResult result = this.resolver.getResult();
        if (result.R()) {
            LifecycleCallback lifecycle = this.owner;
            // Uses request code 1 for this branch.
            lifecycle.a.startActivityForResult(GoogleApiActivity.a(lifecycle.a(), result.Q(), this.resolver.getClientId(), false), 1);
            return;
        }
        if (this.owner.e.c(result.O())) {
            LifecycleFragment f = this.owner;
            // Uses request code 2 for this branch, with the owner passed as the last argument.
            f.e.a(f.a(), this.owner.a, result.O(), 2, this.owner);
            return;
        }
        if (result.O() == 18) {
            Dialog dialog = ApiAvailability.a(this.owner.a(), this.owner);
            LifecycleFragment f = this.owner;
            // The DialogDismissTask holds this runnable and the dialog just created, and it is
            // handed over with the application context.
            f.e.a(f.a().getApplicationContext(), new DialogDismissTask(this, dialog));
        } else {
            // Every other error code falls through to here, together with the resolver's client
            // id.
            this.owner.onConnectionFailed(result, this.resolver.getClientId());
        }
    }
}
