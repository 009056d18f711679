/*
 * Client-side screen contract that registers, looks up and removes replicated screen elements by
 * numeric id, and exposes the connection handler and a lookup by tag.
 */
package com.drasavo.endcycle.engine.online.model.infos;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.ScreenElement;

public interface OnlineClientGameScreen extends OnlineScreen {

    ConnectionHandler getConnectionHandler();

    <TResult extends ScreenElement> TResult addTransferredObject(Long id, TResult t);

    ScreenElement getTransferredObject(Long id);

    void removeTransferredObject(Long id);

    ScreenElement getObject(String tag);

}
