/*
 * Plain mutable record of a player id and two strings, which can be built empty or with all three
 * public fields set at once.
 */
package com.drasavo.endcycle.player.versus.database;

public class UpdatePlayerData {

    public long id;
    public String ticket;
    public String username;

    public UpdatePlayerData() {
    }

    public UpdatePlayerData(long id, String ticket, String username) {
        this.id = id;
        this.ticket = ticket;
        this.username = username;
    }

}
