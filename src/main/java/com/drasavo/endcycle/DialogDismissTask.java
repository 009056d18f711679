/*
 * Action that first clears the host owner's pending resolution, then dismisses the given Android
 * dialog, but only if it is still showing.
 */
package com.drasavo.endcycle;

import android.app.Dialog;

public final class DialogDismissTask extends Action {

    public final ResolveErrorRunnable host;
    public final Dialog dialog;

    public DialogDismissTask (final ResolveErrorRunnable host,
            final Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void execute ()
    {
        final ResolveErrorRunnable host = this.host;

        final Dialog dialog = this.dialog;

        host.owner.clearResolution();

        if (dialog.isShowing())
        {

            dialog.dismiss();
        }
    }

}
