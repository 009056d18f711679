/*
 * Has no fields; only the message type carries meaning for the receiver.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class BattlePlayerTurnMessage {
}
