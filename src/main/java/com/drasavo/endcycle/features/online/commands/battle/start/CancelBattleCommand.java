/*
 * Has no fields; the message type alone is the content.
 */
package com.drasavo.endcycle.features.online.commands.battle.start;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class CancelBattleCommand {
}
