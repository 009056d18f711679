/*
 * Holds a map name and an x, y float position as a plain data object with public fields.
 */
package com.drasavo.endcycle.features.online.commands.world;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WorldPlayerMoveToMapCommand {
    public String map;
    public float x, y;

    public WorldPlayerMoveToMapCommand(String map, float x, float y) {
        this.map = map;
        this.x = x;
        this.y = y;
    }
}
