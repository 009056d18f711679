/*
 * Callback that Music.fill posts to the render thread when a music stops at its end.
 */
package com.drasavo.audio.listeners;

import com.drasavo.audio.Music;

/**
 * Told when a music that does not loop has played to its end (on the render thread).
 */
public interface CompletionListener {

    void onCompletion(Music music);
}
