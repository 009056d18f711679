/*
 * Pairs a lobby id with a password string; equality compares both fields, so equal id and password
 * give equal instances.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@KeepClass
public class JoinLobbyCommand {
    public long lobbyId;
    public String password;
}
