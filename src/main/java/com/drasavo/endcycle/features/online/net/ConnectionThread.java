/*
 * Runs a blocking KryoNet connect or reconnect on its own thread. connect and reconnect set the
 * target and start the thread. run then starts the client and connects with the timeout. Any
 * exception along the way is reported through the optional connectionError callback instead of
 * escaping the thread.
 */
package com.drasavo.endcycle.features.online.net;

import com.esotericsoftware.kryonet.Client;

import lombok.NonNull;

public class ConnectionThread extends Thread {

    public String host;
    public int tcpPort;
    public int udpPort;
    /**
     * Connect timeout in milliseconds; 3000 is three seconds.
     */
    public int timeout = 3000;

    @NonNull
    public final Client client;
    public final Runnable connectionError;

    public ConnectionThread(@NonNull Client client, Runnable connectionError) {
        this.client = client;
        this.connectionError = connectionError;
    }

    public void connect(@NonNull String host, int tcpPort, int udpPort) {
        this.setHost(host);
        this.setTcpPort(tcpPort);
        this.setUdpPort(udpPort);
        // Each instance can be started only once, so a second connect or reconnect on the same
        // object throws.
        this.start();
    }

    public void reconnect() {
        this.setHost(null);
        // A null host makes run call reconnect, which reuses the client's previous address and
        // ports.
        this.start();
    }

    public void run() {
        try {
            this.client.start();
            if (this.host == null) {
                this.client.reconnect(this.timeout);
            } else if (this.udpPort == -1) {
                this.client.connect(this.timeout, this.host, this.tcpPort);
            } else {
                this.client.connect(this.timeout, this.host, this.tcpPort, this.udpPort);
            }
        } catch (Exception e) {
            // The callback is optional; with null, a failure ends the thread silently.
            if (this.connectionError != null) {
                this.connectionError.run();
            }
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }
}
