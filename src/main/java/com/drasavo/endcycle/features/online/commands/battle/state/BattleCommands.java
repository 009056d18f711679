/*
 * Eight battle control codes, sent as plain enum values with no data attached.
 */
package com.drasavo.endcycle.features.online.commands.battle.state;

public enum BattleCommands {
    RECONNECT,
    GET_BATTLE_INFO,
    SETUP_BATTLE,
    START_BATTLE,
    STOP_BATTLE,
    JOIN_BATTLE,
    CANCEL,
    STOP_SPECTATING
}
