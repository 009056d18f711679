/*
 * Collects lobbies without duplicates and files each one into the full list and into either the
 * dedicated or the undedicated list, keeping the three lists in step. The array and list overloads
 * pass each element through add(LobbyInfo), and clear empties all three lists together.
 */
package com.drasavo.endcycle.features.online.base.lobbies;

import java.util.ArrayList;
import java.util.List;

public class LobbyList {

    public final List<LobbyInfo> lobbies = new ArrayList<LobbyInfo>();
    public final List<LobbyInfo> dedicated = new ArrayList<LobbyInfo>();
    public final List<LobbyInfo> undedicated = new ArrayList<LobbyInfo>();

    public void add(List<LobbyInfo> lobbies) {
        for (int i = 0; i < lobbies.size(); i++) {
            add(lobbies.get(i));
        }
    }

    public void clear() {
        lobbies.clear();
        dedicated.clear();
        undedicated.clear();
    }

    public List<LobbyInfo> get() {
        return lobbies;
    }

    public List<LobbyInfo> getDedicated() {
        return dedicated;
    }

    public List<LobbyInfo> getUndedicated() {
        return undedicated;
    }

    public void add(LobbyInfo[] lobbies) {
        for (int i = 0; i < lobbies.length; i++) {
            add(lobbies[i]);
        }
    }

    /**
     * Duplicates are found through LobbyInfo equality, which uses the lobby id and the server ip.
     * serverInfo must be set first, because a lobby without one throws NullPointerException at the
     * dedicated check.
     */
    public void add(LobbyInfo l) {
        if (!lobbies.contains(l)) {
            lobbies.add(l);
            List<LobbyInfo> list = l.getServerInfo().isDedicated() ? dedicated : undedicated;
            list.add(l);
        }
    }
}
