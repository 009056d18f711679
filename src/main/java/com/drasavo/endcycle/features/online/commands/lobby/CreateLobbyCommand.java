/*
 * Holds the LobbyGameModeType chosen for a new lobby, with a Lombok getter, field-based equals and
 * hashCode, and both constructors.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@KeepClass
public class CreateLobbyCommand {
    /**
     * The no-arg constructor leaves this at Singles; the all-args constructor overwrites it with
     * whatever it is given, even null.
     */
    public LobbyGameModeType mode = LobbyGameModeType.Singles;
}
