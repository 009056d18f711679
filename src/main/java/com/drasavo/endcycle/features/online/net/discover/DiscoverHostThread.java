package com.drasavo.endcycle.features.online.net.discover;

import com.esotericsoftware.kryonet.Client;

import java.net.InetAddress;
import java.util.List;

/**
 * Runs one host discovery off the caller's thread; only the newest search, held in
 * discoverHostThread, may report a result.
 */
public class DiscoverHostThread extends Thread {

    public static DiscoverHostThread discoverHostThread;

    public final Client client;
    public final int port;
    public final DiscoverHostResult result;

    public boolean searching;

    public DiscoverHostThread(final Client client, final int port, final DiscoverHostResult result) {
        this.client = client;
        this.port = port;
        this.result = result;
    }

    /**
     * This method will start the discover hosts search.<br>
     * NOTE: This method will also cancel any discover search currently running, if the search has
     * not finished then the result call back will not be called.
     * @param client Used to discover hosts on the network.
     * @param port Port number to discover on.
     * @param result Will be called when found, if search has not been canceled.
     */
    public static void discoverHosts(final Client client, final int port, final DiscoverHostResult result) {
        // A search already running is only flagged off, not interrupted; it keeps blocking until
        // its timeout but will not call back.
        if (discoverHostThread != null) {
            discoverHostThread.shutdown();
        }
        discoverHostThread = new DiscoverHostThread(client, port, result);
        // Daemon, so a pending search never keeps the process alive.
        discoverHostThread.setDaemon(true);
        discoverHostThread.setName("Host Discovery Thread");
        discoverHostThread.start();
    }

    @Override
    public void run() {
        this.searching = true;
        List<InetAddress> list;
        // Blocks for up to 1000 ms; the list may be empty when no host answers.
        list = client.discoverHosts(this.port, 1000);
        // Checked after the wait so that a search cancelled meanwhile drops its result.
        if (searching) {
            result.discovered(list);
        }
    }

    /**
     * Shuts down the discover hosts thread.<br>
     * A search that is still running will not report its result.
     */
    public void shutdown() {
        searching = false;
        // Clears the static slot even when this thread is no longer the one stored there.
        discoverHostThread = null;
    }
}
