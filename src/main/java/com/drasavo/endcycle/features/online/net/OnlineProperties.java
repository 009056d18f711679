/*
 * Collects networking constants. Most are read from GameProperties when the class first loads.
 */
package com.drasavo.endcycle.features.online.net;

import com.drasavo.endcycle.GameProperties;

public class OnlineProperties {

    public static final String DEFAULT_SERVER = GameProperties.getString("Client.Server");
    public static final String MOD_SERVER = GameProperties.getString("Client.Server.Mods");
    public static final String MOD_SERVER_PASSWORD = GameProperties.getString("Client.Server.Mods.Password");

    /**
     * Buffer sizes in bytes. ConnectionHandler passes OBJECT_SIZE as both client buffer sizes.
     */
    public static final int OBJECT_SIZE = 16384;
    public static final int MOD_OBJECT_SIZE = 32768;

    /**
     * Used by ConnectionHandler as the pretend ping on DEV.
     */
    public static final int TEST_PING = GameProperties.getInt("Client.Ping");

    public static final String DATABASE = GameProperties.getString("Client.Database");

    /**
     * The defaults given for the UDP and TCP ports are 17778 and 17779.
     */
    public static final int UDP_PORT = GameProperties.getIntOrDefault("Client.UDP", 17778);
    public static final int TCP_PORT = GameProperties.getIntOrDefault("Client.TCP", 17779);
    public static final int TCP_PORT_MODS = 8001;
}
