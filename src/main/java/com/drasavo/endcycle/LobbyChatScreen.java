/*
 * On-screen keyboard for the lobby chat: closing it sends the typed text as a LOBBY ChatMessage
 * over the global connection and clears the field.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.chat.ChatGroup;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;

public class LobbyChatScreen extends OnscreenKeyboardInput {

    public boolean consumeKeys;

    public LobbyChatScreen(TextField text, boolean consumeKeys) {
        super(text);
        this.consumeKeys = consumeKeys;
    }

    /**
     * Always reports the button as handled, whatever super returns.
     */
    @Override
    public boolean triggerButton(InputEvent button) {
        super.triggerButton(button);
        return true;
    }

    @Override
    public void dismiss() {
        String message = getScreen().getText();
        message = message.trim();
        if (!message.isEmpty()) {
            sendLobbyMessage(message);
        }
        getScreen().clear();
        super.hide();
    }

    public void sendLobbyMessage(String message) {
	    Globals.getConnection().sendTCP(new ChatMessage(ChatGroup.LOBBY, message));
    }

    @Override
    public boolean keyDown(int keycode) {
        super.keyDown(keycode);
        // The key is always passed to super; consumeKeys only decides whether it also counts as
        // handled.
        return consumeKeys;
    }

    @Override
    public void hide() {
        super.hide();
    }
}
