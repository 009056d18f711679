package com.drasavo.endcycle;

/**
 * Chat overlay shown over an online battle, using that battle's chat and connection.
 */
public class OnlineBattleScreen2 extends ChatOverlay {
    public OnlineBattleScreen2(final OnlineBattleScreen onlineBattleScreen) {
        super(onlineBattleScreen.getChat(), onlineBattleScreen.getConnectionHandler(), true);
        onlineBattleScreen.isSpectating();
        setInput(new OnlineChatInput(this.getChat(),
                onlineBattleScreen.getConnectionHandler()));
    }

    @Override
    public void show(final BaseScreen baseScreen) {
        // Listens for messages only while shown; stop() unregisters the listener and closes the
        // input.
        this.getMessageSource().addListener(this);
    }

    @Override
    public void stop() {
        this.getMessageSource().removeListener(this);
        this.closeInput();
    }
}
