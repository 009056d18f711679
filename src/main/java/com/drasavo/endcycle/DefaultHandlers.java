/*
 * Binds two message classes to their handlers on a given registry: chat messages and updates to
 * the server's player list. The class keeps no state, so it can fill any number of registries.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.commands.information.UpdateServerPlayerListMessage;
import com.drasavo.endcycle.features.online.handlers.general.ChatMessageHandler;
import com.drasavo.endcycle.features.online.handlers.information.UpdateServerPlayerListHandler;

/**
 * The handlers every connection keeps, whatever screen is up: chat goes to the shared chat and the
 * server's player list to the shared player list.
 */
public class DefaultHandlers {

    /**
     * Each call creates new handler instances, keyed by the message class they handle.
     */
    public static void register(MessageHandlerRegistry registry) {
        registry.register(ChatMessage.class, new ChatMessageHandler());
        registry.register(UpdateServerPlayerListMessage.class, new UpdateServerPlayerListHandler());
    }
}
