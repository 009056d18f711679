/*
 * Describes one server in the server list: its address, name, country, version, password and
 * dedicated flags, and installed mods.
 */
package com.drasavo.endcycle.features.online.base.servers;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
// Servers are identified by their address only
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class ServerInfo {

    @EqualsAndHashCode.Include
    public String ip;
    public String name;
    public String country;
    public int version;
    public boolean password;
    public boolean dedicated;
    public ServerModInfo[] mods;
    /**
     * Filled in on the client with the connect time in seconds.
     */
    public transient float ping;

}
