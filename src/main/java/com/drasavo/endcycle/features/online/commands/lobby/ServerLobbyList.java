/*
 * Holds a LobbyInfo array with a getter and setter; the Lombok equals compares the arrays element
 * by element with Arrays.deepEquals, not by reference.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class ServerLobbyList {
    public LobbyInfo[] lobbies;
}
