/*
 * Wraps an array of LobbySlot; with no setter or equals, the public field is the only way to
 * replace the array.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.lobby.LobbySlot;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor
@NoArgsConstructor
public class LobbySlotsFullUpdate {
    public LobbySlot[] slots;
}
