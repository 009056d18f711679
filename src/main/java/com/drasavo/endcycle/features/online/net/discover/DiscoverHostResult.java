package com.drasavo.endcycle.features.online.net.discover;

import java.net.InetAddress;
import java.util.List;

/**
 * Callback for the end of one host search; it runs on the discovery thread.
 */
public interface DiscoverHostResult {

    /**
     * Acts as a callback method for Discover Hosts lookup results.
     * @param result List of found hosts.
     */
    void discovered(List<InetAddress> result);
}
