/*
 * Lobby chat input that sends over a ConnectionHandler. Text that EmotupParser recognises goes out
 * as an emotup message, and other text as a lobby chat message. Showing or hiding the screen tells
 * the connection whether the player is chatting.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.objects.visuals.EmotupType;
import com.drasavo.endcycle.features.online.base.chat.ChatGroup;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerSetChattingMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import lombok.NonNull;

public class OnlineChatInput extends LobbyChatScreen {

    @NonNull
    public final ConnectionHandler connection;

    public OnlineChatInput(TextField host, ConnectionHandler connection) {
        super(host, false);
        this.connection = connection;
    }

    @Override
    public void sendLobbyMessage(final String message) {
        final EmotupType emotupType = EmotupParser.parse(message);
        // A non-null result sends only the emotup message, and no chat text is sent for that
        // input.
        if (emotupType != null) {
            connection.sendTCP(new BattlePlayerEmotupMessage(emotupType));
        } else {
            connection.sendTCP(new ChatMessage(ChatGroup.LOBBY, message));
        }
    }

    @Override
    public void show() {
        super.show();
        connection.sendTCP(new BattlePlayerSetChattingMessage(true));
    }

    @Override
    public void hide() {
        super.hide();
        // Mirrors show by sending false, so each show and hide pair sets and then clears the
        // chatting flag.
        connection.sendTCP(new BattlePlayerSetChattingMessage(false));
    }
}
