/*
 * Kryo gives classes ids in registration order, so adding, removing or reordering a line here must
 * be done on both ends alike.
 */
package com.drasavo.endcycle;

import com.drasavo.modding.manager.chunks.Chunk;
import com.drasavo.modding.manager.commands.ModManageCommand;
import com.esotericsoftware.kryo.Kryo;

/**
 * The classes sent between the game and the mod server; both ends register them in this order.
 */
public class ModNetwork {

    public static void register(Kryo kryo) {
        kryo.register(byte[].class);
        kryo.register(ModManageCommand.class);
        kryo.register(Chunk.class);
    }
}
