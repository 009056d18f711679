/*
 * Has no fields, so the message type alone is the content.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class BattlePlayerCancelAttackMessage {
}
