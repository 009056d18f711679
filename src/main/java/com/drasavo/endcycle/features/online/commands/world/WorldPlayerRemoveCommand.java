/*
 * Holds one player string as a plain data object; Lombok adds accessors and an empty constructor.
 */
package com.drasavo.endcycle.features.online.commands.world;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WorldPlayerRemoveCommand {
    public String player;

    public WorldPlayerRemoveCommand(String player) {
        this.player = player;
    }
}
