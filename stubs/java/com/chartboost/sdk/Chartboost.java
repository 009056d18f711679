/*
 * Stand-in for com.chartboost.sdk.Chartboost, the ad SDK's entry point, as the game calls it. No ad network can be
 * reached here, so no interstitial is ready unless a test says one is (adReady). Showing a ready interstitial puts
 * it on screen until it is closed (closeInterstitial, the user's close tap).
 */
package com.chartboost.sdk;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    /**
     * Locations an interstitial was asked to be cached for.
     */
    public static final Set<String> requested = new HashSet<>();

    /**
     * Locations with an interstitial ready to show.
     */
    public static final Set<String> ready = new HashSet<>();

    /**
     * Location of the interstitial on screen, or null.
     */
    public static String shown;

    public static boolean isAnyViewVisible() {
        return shown != null;
    }

    public static void cacheInterstitial(String location) {
        // Only records the location; the SDK would fetch an ad over the network, while here one
        // arrives only through adReady.
        requested.add(location);
    }

    /**
     * Shows the interstitial ready for the location; without one, asks for one to be cached.
     */
    public static void showInterstitial(String location) {
        if (ready.remove(location)) {
            shown = location;
        } else {
            cacheInterstitial(location);
        }
    }

    /**
     * An interstitial arrives for the location: only tests call this.
     */
    public static void adReady(String location) {
        ready.add(location);
    }

    public static void closeInterstitial() {
        shown = null;
    }
}
