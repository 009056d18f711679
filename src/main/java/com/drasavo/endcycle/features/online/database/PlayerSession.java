/*
 * Pairs a numeric id with a session string, both of which default to values read from Globals.
 */
package com.drasavo.endcycle.features.online.database;

import com.drasavo.endcycle.Globals;

public class PlayerSession {

    /** Player's steamId */
    public long steamId = Globals.getSessionId();
    /** Player's session */
    public String session = Globals.getUsername();

    public PlayerSession() {
    }

    /**
     * The field initializers still call the Globals getters before these assignments replace their
     * results.
     */
    public PlayerSession(long steamId, String session) {
        this.steamId = steamId;
        this.session = session;
    }
}
