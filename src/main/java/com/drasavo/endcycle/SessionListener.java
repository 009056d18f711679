/*
 * Callbacks for selection changes, events and showing or hiding, extending ApiClientConnection.
 */
package com.drasavo.endcycle;

public interface SessionListener extends ApiCall.ApiClientConnection {

    void onSelectionChanged(AccountAccessor other, boolean self);
    void onEvent(SignInCallbacks2 event);

    void onShow();
    void onHide();
}
