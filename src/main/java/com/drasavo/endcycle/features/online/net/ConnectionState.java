/*
 * Names the three states a connection can be in: disconnected, connecting and connected.
 */
package com.drasavo.endcycle.features.online.net;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;
}
