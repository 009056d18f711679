/*
 * Holds one PlayerID as host; the generated equals and hashCode delegate to PlayerID, so results
 * depend on how PlayerID defines equality.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class LobbyHostChange {
    public PlayerID host;
}
