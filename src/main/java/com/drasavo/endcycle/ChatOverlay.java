/*
 * Drives the chat of an online battle from a toggle button for typing and a message list fed by
 * the chat and the connection. init lays both out. Showing the handler subscribes it to the chat,
 * and hiding it unsubscribes it and closes the box. Each update watches the box's editing state,
 * so the end of typing calls onDeactivate exactly once. The chat key in triggerButton opens the
 * box.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.online.base.chat.Chat;
import com.drasavo.endcycle.features.online.base.chat.ChatListener;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * The chat over an online battle: the battle's chat messages above a box to type in. The menu chat
 * key opens the box; while it is open onActivate runs, and onDeactivate once it closes. By default
 * the messages and the box are on screen only while typing; subclasses may show them for longer.
 */
public abstract class ChatOverlay extends ScreenInputHandler implements ChatListener {
    public final Chat messageSource;
    public final ConnectionHandler connection;
    public final ToggleButton chat;
    public final ChatMessageAdapter chatAdapter;
    public OnlineChatInput input;
    /**
     * True while the box was editing at the last update; when it falls from true, onDeactivate
     * runs.
     */
    public boolean typing;

    public ChatOverlay(Chat messageSource, ConnectionHandler connection, boolean consumeKeys) {
        this.messageSource = messageSource;
        this.connection = connection;
        this.chat = new ToggleButton(consumeKeys);
        this.chatAdapter = new ChatMessageAdapter(messageSource, connection);
    }

    public ToggleButton getChat() {
        return chat;
    }

    public Chat getMessageSource() {
        return messageSource;
    }

    public ChatMessageAdapter getChatAdapter() {
        return chatAdapter;
    }

    public OnlineChatInput getInput() {
        return input;
    }

    /**
     * The input sends what is typed in the box.
     */
    public void setInput(OnlineChatInput input) {
        this.input = input;
        // The same input is the toggle button's handler, so replacing it changes where typed text
        // goes.
        chat.setHandler(input);
    }

    public void closeInput() {
        // Hides only while the box is editing, so calling it when the box is closed or no input is
        // set does nothing.
        if (input != null && chat.isEditing()) {
            input.hide();
        }
    }

    /**
     * Opens the box for typing.
     */
    public void show() {
        // The box and the messages are put on screen before the box starts editing.
        onActivate();
        chat.activate();
    }

    /**
     * Brings the messages and the box on screen.
     */
    public void onActivate() {
        chat.show(getScreen());
        chatAdapter.show(getScreen());
    }

    /**
     * Takes the messages and the box off screen.
     */
    public void onDeactivate() {
        chat.hide(getScreen());
        chatAdapter.hide(getScreen());
    }

    /**
     * Stops listening to the chat and closes the box.
     */
    public void stop() {
        messageSource.removeListener(this);
        closeInput();
    }

    /**
     * Empty, so by default incoming messages change nothing here.
     */
    @Override
    public void messageReceived(ChatMessage message) {
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        chat.init(screen);
        chatAdapter.init(screen);
        // Lays out at once with the current metrics, so positions exist before any resize event
        // arrives.
        resize(ScreenMetrics.getOrientation(), ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
    }

    @Override
    public void show(BaseScreen screen) {
        super.show(screen);
        // Paired with the removal in stop, which hide calls.
        messageSource.addListener(this);
    }

    @Override
    public void hide(BaseScreen screen) {
        super.hide(screen);
        stop();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        chat.update(delta);
        chatAdapter.update(delta);
        if (chat.isEditing()) {
            typing = true;
        } else if (typing) {
            // Cleared before onDeactivate, so the deactivation runs once per typing session.
            typing = false;
            onDeactivate();
        }
    }

    /**
     * Puts the box in the top right corner and the messages under it.
     */
    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        // The box is placed first because the message list copies its width and attaches below it.
        ActorBuilder.wrap(chat).setWidth(150f).setHeight(20f).align(Alignment.TOP_RIGHT, 4f);
        ActorBuilder.wrap(chatAdapter).matchWidth(chat).setHeight(80f).attachBelow(chat, 0f);
        chat.resize(orientation, width, height);
        chatAdapter.resize(orientation, width, height);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (chatAdapter.isShowing()) {
            // The given offsets are not used. The box is drawn after the messages, so it lies on
            // top of them.
            chatAdapter.draw(batch, 0, 0);
        }
        if (chat.isShowing()) {
            chat.draw(batch, 0, 0);
        }
    }

    /**
     * The chat key opens the box on its release: on Android its character comes with the release, so
     * in the frame the box opens, whose keys the box does not type.
     */
    @Override
    public boolean triggerButton(InputEvent event) {
        // A chat key pressed while already typing is ignored. Every other input returns false, and
        // the base class is not asked.
        if (event.isReleased() && event.matchesKey(KeyCode.MENU_CHAT) && !chat.isEditing()) {
            show();
            return true;
        }
        return false;
    }

    @Override
    public byte getLayer() {
        return 15;
    }
}
