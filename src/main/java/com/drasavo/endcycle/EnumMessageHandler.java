/*
 * Routes an enum packet to a callback only when the received constant is the one this handler was
 * created for.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Handles one constant of an enum message: every constant of the enum arrives under the same
 * class, so the callback runs only when the received constant is this one.
 */
public class EnumMessageHandler<T extends Enum<?>> implements PacketHandler<T> {

    public final T constant;
    public final ConnectionHandlerCallback callback;

    public EnumMessageHandler(T constant, ConnectionHandlerCallback callback) {
        this.constant = constant;
        this.callback = callback;
    }

    @Override
    public void handle(ConnectionHandler connection, T packet) {
        // Reference comparison is enough here because each enum constant exists only once.
        if (packet == constant) {
            callback.handle(connection);
        }
    }
}
