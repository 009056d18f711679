/*
 * Message dialog whose shared listener, used by every instance, calls goBack on the dialog's
 * screen.
 */
package com.drasavo.endcycle;

public class CloseScreenButton extends MessageDialog {
    public static final Dialog2.DialogListener CLOSE_ACTION = dialog -> {
        dialog.getScreen().goBack();
        return true;
    };

    public CloseScreenButton(String title) {
        super(title, CLOSE_ACTION);
    }
}
