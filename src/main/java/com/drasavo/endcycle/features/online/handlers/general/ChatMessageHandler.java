/*
 * Adds each received chat message to the chat held by the global online information.
 */
package com.drasavo.endcycle.features.online.handlers.general;

import com.drasavo.endcycle.PacketHandler;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.Globals;

public class ChatMessageHandler implements PacketHandler<ChatMessage> {
    @Override
    public void handle(ConnectionHandler connection, ChatMessage message) {
        // The chat is looked up through Globals on every call, not cached.
        Globals.getOnlineInformation().getChat().addChatMessage(message);
    }
}
