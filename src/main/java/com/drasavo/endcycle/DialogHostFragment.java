/*
 * Wraps an existing Android Dialog in a DialogFragment so the fragment manager shows it, and
 * routes cancellation to an optional listener.
 */
package com.drasavo.endcycle;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogHostFragment extends DialogFragment {
  public Dialog dialog = null;
  public DialogInterface.OnCancelListener cancelListener = null;

  public DialogHostFragment() {
  }

  public static DialogHostFragment create(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
    DialogHostFragment dialogFragment = new DialogHostFragment();
    Dialog createdDialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    // Clears the dialog's own cancel and dismiss listeners so that cancellation reaches the
    // fragment's onCancel instead.
    createdDialog.setOnCancelListener(null);
    createdDialog.setOnDismissListener(null);
    dialogFragment.dialog = createdDialog;
    if (cancelListener != null) {
      dialogFragment.cancelListener = cancelListener;
    }

    return dialogFragment;
  }

  public void onCancel(DialogInterface dialogInterface) {
    // Without a listener, a cancel is simply ignored.
    if (cancelListener != null) {
      cancelListener.onCancel(dialogInterface);
    }

  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A fragment created through the empty constructor has no dialog; turning off showsDialog
    // stops the framework from trying to display a null one.
    if (dialog == null) {
      setShowsDialog(false);
    }
    return this.dialog;
  }

  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }
}
