/*
 * Declares thirteen lobby status constants, covering errors, the start and end of a battle, and
 * joining or leaving slots and spectators.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

public enum LobbyResponses {
    SHUTDOWN, SLOT_JOIN_ERROR, SLOT_FULL, PLAYERS_NOT_READY, PASSWORD_INCORRECT, BATTLE_STARTED,
    BATTLE_ENDED, LEFT_LOBBY, LEFT_SPECTATORS, JOINED_SLOT, JOINED_SPECTATORS,
    CONFIGURATION_UPDATE_ERROR,
    SLOT_UPDATE_ERROR
    ;
}
