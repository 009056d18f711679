/*
 * Holds a lobby id, a host PlayerID and a list of free slot numbers; @Data adds setters, toString
 * and field-based equality.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LobbyJoined {
    public long lobbyId;
    public PlayerID hostId;
    public List<Integer> freeSlots;
}
