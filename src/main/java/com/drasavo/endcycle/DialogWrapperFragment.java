/*
 * Wraps an existing Dialog in a DialogFragment so the fragment manager can show it. wrap builds
 * the fragment, onCreateDialog hands the stored dialog to the framework, and onCancel passes
 * cancel events to the optional listener.
 */
package com.drasavo.endcycle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogWrapperFragment extends DialogFragment {

	public DialogInterface.OnCancelListener cancelListener = null;
    public Dialog dialog = null;

    public static DialogWrapperFragment wrap(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        DialogWrapperFragment frag = new DialogWrapperFragment();
        // Listeners already on the dialog are removed, so cancel events reach callers only through
        // onCancel and cancelListener.
        Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        ((Dialog) dialog).setOnCancelListener(null);
        ((Dialog) dialog).setOnDismissListener(null);
        frag.dialog = dialog;
        if (cancelListener != null) {
            frag.cancelListener = cancelListener;
        }
        return frag;
    }
    
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment not built by wrap has no dialog, for example one the framework recreates.
        // Turning off showsDialog keeps it from trying to display null.
        if (dialog == null) {
            setShowsDialog(false);
        }
        return dialog;
    }

	@Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
        	cancelListener.onCancel(dialogInterface);
        }
    }

	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

}
