/*
 * Lays out the chat input and the message list along the bottom of the screen, using the global
 * chat and connection. show and stop mirror each other, so the two actors and this overlay's input
 * registration are always added and removed together.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;

/**
 * The lobby chat in portrait, where the lobby panel leaves no room for it: the messages and the
 * box along the bottom of the screen, over the lobby. The chat key opens the box before the lobby
 * sees the key.
 */
public class LobbyPopup extends ChatOverlay {

    public LobbyPopup(boolean consumeKeys) {
        super(Globals.getChat(), Globals.getConnection(), consumeKeys);
    }

    @Override
    public void show(BaseScreen screen) {
        super.show(screen);
        // chat and chatAdapter come from ChatOverlay and are shown on the same screen as the
        // overlay.
        chat.show(screen);
        chatAdapter.show(screen);
        InputManager.activateListener(this);
    }

    @Override
    public void stop() {
        super.stop();
        chat.hide(getScreen());
        chatAdapter.hide(getScreen());
        InputManager.removeActiveListener(this);
    }

    /**
     * Left empty so that activation does nothing extra; the input listener is registered in show
     * instead.
     */
    @Override
    public void onActivate() {
    }

    @Override
    public void onDeactivate() {
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        // The input box spans the width less 5-pixel margins, is 20 high and sits 5 pixels in from
        // the bottom left. The message list matches its width, is 60 high and is attached to it
        // with no gap.
        ActorBuilder.wrap(chat).setWidth(width - 10f).setHeight(20f).align(Alignment.BOTTOM_LEFT, 5f);
        ActorBuilder.wrap(chatAdapter).matchWidth(chat).setHeight(60f).attachFrom(chat, 0f);
        chat.resize(orientation, width, height);
        chatAdapter.resize(orientation, width, height);
    }

    @Override
    public boolean priority() {
        return true;
    }
}
