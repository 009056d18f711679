/*
 * Ten lobby action constants with no data; reordering them changes their ordinal values.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

public enum LobbyCommands {
    GET_INFO, GET_LOBBIES, LEAVE, READY, UNREADY, START_BATTLE, LEAVE_SLOT,
    LEAVE_SPECTATORS, SPECTATE, RETURN_TO_LOBBY,
}
