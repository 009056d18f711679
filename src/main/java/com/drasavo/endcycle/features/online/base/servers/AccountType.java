package com.drasavo.endcycle.features.online.base.servers;

/**
 * Account kind that goes with an id in PlayerID.
 */
public enum AccountType {
    /**
     * Steam account
     */
    STEAM,
    /**
     * Android account
     */
    ANDROID,
    /**
     * Test account
     */
    TEST;
}
