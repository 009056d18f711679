/*
 * A Selector adapter that forwards painting to a LobbyConfigPanel's drawMusic. It casts each item
 * to MusicData, so any other item type throws ClassCastException.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.music.MusicData;

public final class MusicDataPainter implements Selector {

    private final LobbyConfigPanel delegate;

    public MusicDataPainter(LobbyConfigPanel delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void paint(Object item, LabelBuilder command) {
        this.delegate.drawMusic((MusicData) item, command);
    }
}
