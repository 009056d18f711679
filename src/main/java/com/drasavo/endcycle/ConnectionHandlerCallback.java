/*
 * Callback that receives a ConnectionHandler through its single handle method.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public interface ConnectionHandlerCallback {

    void handle(ConnectionHandler handler);

}
