/*
 * Collects servers without duplicates and files each one into the full list and into either the
 * dedicated or the undedicated list. The dedicated flag must be set before add, because it picks
 * the sublist once and is not checked again. clear empties all three lists together.
 */
package com.drasavo.endcycle.features.online.base.servers;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ServerList {

    public final List<ServerInfo> servers = new ArrayList<ServerInfo>();
    public final List<ServerInfo> dedicated = new ArrayList<ServerInfo>();
    public final List<ServerInfo> undedicated = new ArrayList<ServerInfo>();

    public void add(List<ServerInfo> servers) {
        for (int i = 0; i < servers.size(); i++) {
            add(servers.get(i));
        }
    }

    public void clear() {
        servers.clear();
        dedicated.clear();
        undedicated.clear();
    }

    public List<ServerInfo> get() {
        return servers;
    }

    public List<ServerInfo> getDedicated() {
        return dedicated;
    }

    public List<ServerInfo> getUndedicated() {
        return undedicated;
    }

    public void add(ServerInfo[] servers) {
        for (int i = 0; i < servers.length; i++) {
            add(servers[i]);
        }
    }

    public void add(ServerInfo s) {
        // A repeated ip is ignored entirely, so a later ServerInfo for that address does not
        // replace the first one's name, ping or flags.
        if (!servers.contains(s)) {
            servers.add(s);
            List<ServerInfo> list = s.isDedicated() ? dedicated : undedicated;
            list.add(s);
        }
    }
}
