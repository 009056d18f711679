/*
 * Carries one LobbySlot together with its index; equality compares the index and delegates the
 * slot comparison to LobbySlot's equals.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.lobby.LobbySlot;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
public class LobbySlotUpdate {
    public int slotIndex;
    public LobbySlot slot;
}
