/*
 * Lays out and drives the chat overlay used during an online battle. It is built from the battle
 * screen's chat and connection handler, and it uses an input that sends through that connection.
 * It lays out a toggle button with a chat message area below it, and it adds and removes itself as
 * a message listener on show and stop.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;

public class GameScreenLayout extends ChatOverlay {

    public GameScreenLayout(OnlineBattleScreen handler) {
        super(handler.getChat(), handler.getConnectionHandler(), true);
        setInput(new OnlineChatInput(getChat(), handler.getConnectionHandler()));
    }

    @Override
    public void update(float delta) {
        super.update(delta);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        ChatMessageAdapter chat = getChatAdapter();
        ToggleButton task = getChat();

        // The toggle button is given a fixed size of 150 by 20 and placed in relation to the
        // centre with a gap of 5. The chat area is then placed against it.
        ActorBuilder.wrap(task)
            .setWidth(150f)
            .setHeight(20f)
            .attachFrom(Alignment.C, 5f);
        ActorBuilder bChat = ActorBuilder.wrap(chat)
            .matchWidth(task)
            .setX(ScreenMetrics.getWidth() - 154f)
            .attachFrom(task, 0f);
        // Compact screens get a fixed height of 50. Otherwise the height fills the slot width
        // minus the area's y position and an 8 unit margin, read after the position calls above.
        if (ScreenMetrics.isCompact()) {
            bChat.setHeight(50f);
        } else {
            bChat.setHeight(GridPattern.getSlotWidth() - chat.y() - 8f);
        }

        chat.resize(orientation, width, height);
        task.resize(orientation, width, height);
    }

    @Override
    public void show(BaseScreen transition) {
        // The listener added here is removed in stop(), so these two calls must stay paired.
        getMessageSource().addListener(this);
        getChat().show(transition);
        getChatAdapter().show(transition);
    }

    @Override
    public void stop() {
        getMessageSource().removeListener(this);
        getChat().hide(getScreen());
        getChatAdapter().hide(getScreen());
    }

    @Override
    public void show() {
        getChat().activate();
    }

    @Override
    public void onActivate() {}

    @Override
    public void onDeactivate() {}

    @Override
    public byte getLayer() {
        // Returns the fixed draw layer for this overlay.
        return 14;
    }
}
