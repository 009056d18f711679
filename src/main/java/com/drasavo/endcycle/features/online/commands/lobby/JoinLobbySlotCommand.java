/*
 * Carries one slot number; nothing here checks its range, so negative or oversized values pass
 * through unchanged.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class JoinLobbySlotCommand {
    public int slot;
}
