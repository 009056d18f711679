/*
 * Two-option dialog whose first option, "Yes", runs the supplied callback; any other index does
 * nothing.
 */
package com.drasavo.endcycle;

/**
 * Confirmation dialog before stopping controller reconnection.
 */
public class ReconnectConfirmDialog extends OptionMenu2 {
    public final Runnable onConfirm;

    public ReconnectConfirmDialog(Runnable onConfirm) {
        setCaption("Stop reconnecting Controllers?");
        setLabels(new String[]{"Yes", "No"});
        this.onConfirm = onConfirm;
    }

    @Override
    public void onSelect(int index) {
        if (index == 0) onConfirm.run();
    }
}
