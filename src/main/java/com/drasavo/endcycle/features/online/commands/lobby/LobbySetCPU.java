/*
 * Pairs a slot index with a CPU level; neither value is range-checked here, and equality compares
 * both ints.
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
public class LobbySetCPU {
    public int slotIndex;
    public int cpuLevel;
}
