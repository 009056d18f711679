/*
 * Describes a mod installed on a server by name, id and version, all copied from a GameMod; the
 * name comes from the mod's path.
 */
package com.drasavo.endcycle.features.online.base.servers;

import com.drasavo.modding.GameMod;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ServerModInfo {
    public String name;
    public long mod;
    public int version;

    public ServerModInfo(GameMod mod) {
        this.name = mod.getPath();
        this.mod = mod.getId();
        this.version = mod.getVersion();
    }
}
