/*
 * One shared object that holds the backdrop colour and drives music playback; every static field
 * points at the same instance. Music changes go through startMusic, which releases the old player
 * before starting a new one. Fades are driven by update each frame: it moves the current player's
 * volume by fadeSpeed per second until the volume reaches musicVolume or, on a fade out, reaches
 * zero, at which point fadeNext starts.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.utils.ID;

/**
 * The game's services behind one static facade: the theme colour drawn behind the screens and the
 * music that plays, plus the player data and mod downloads it inherits from {@link Globals}.
 */
public class GameServices extends Globals {

    public static final GameServices instance = new GameServices();
    /**
     * The same service under the names callers use for its music and theme parts.
     */
    public static final GameServices music = instance, audio = instance, theme = instance,
            background = instance, backdrop = instance, menuBackground = instance;

    /**
     * Copied from Colors.DEFAULT and changed only through set, so the final Color object itself is
     * never replaced.
     */
    public final Color color = new Color(Colors.DEFAULT);
    public MusicPlayer current;
    public float musicVolume = 1;
    /**
     * Volume change per second of the current music while it fades; 0 when no fade runs.
     */
    public float fadeSpeed;
    /**
     * Music to start once the current one has faded out; null for silence.
     */
    public MusicData fadeNext;

    public void setColor(Color color) {
        this.color.set(color);
    }

    /**
     * Back to the start: no music and the default colour.
     */
    public void reset() {
        fadeSpeed = 0;
        // fadeSpeed is cleared first because startMusic returns early on null data without
        // touching it.
        startMusic(null, musicVolume, 0, false);
        color.set(Colors.DEFAULT);
    }

    public MusicPlayer getCurrentMusic() {
        return current;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
        // During a fade the player's volume is left to update, which reads musicVolume as the
        // fade-in target.
        if (current != null && fadeSpeed == 0) {
            current.setVolume(volume);
        }
    }

    /**
     * Fades the given music in, unless it is already playing.
     */
    public void play(MusicData data) {
        // The data is compared by identity, so calling play every frame with the same data does
        // not restart the track.
        if (current == null || current.getData() != data) {
            playMusic(data, true);
        }
    }

    public void play(ID id) {
        play(MusicRegistry.findById(id));
    }

    /**
     * Plays the music with this id at once (a track that follows another).
     */
    public void setStateById(ID id, boolean fadeIn) {
        playMusic(MusicRegistry.findById(id), fadeIn);
    }

    public MusicPlayer playMusic(MusicData data, boolean fadeIn) {
        return startMusic(data, musicVolume, 0, fadeIn);
    }

    /**
     * Stops the current music and plays the given one from the position, at the volume, or
     * fading up to it; null plays nothing.
     */
    public MusicPlayer startMusic(MusicData data, float volume, float position, boolean fadeIn) {
        if (current != null) {
            current.release();
            current = null;
        }
        if (data == null) {
            return null;
        }
        current = new MusicPlayer(data);
        current.setVolume(fadeIn ? 0 : volume);
        current.play2();
        if (position > 0) {
            // Seeking happens after play2, and only for positive positions.
            current.seek(position);
        }
        // A fade in moves at volume per second, so it takes one second to climb from 0 to full
        // volume.
        fadeSpeed = fadeIn ? volume : 0;
        return current;
    }

    /**
     * Fades the current music out over the given seconds, then plays the next one (null: none).
     */
    public void fadeTo(MusicData next, float seconds) {
        // With nothing playing or no fade time, the next music starts at once at full volume.
        if (current == null || seconds <= 0) {
            playMusic(next, false);
        } else {
            fadeNext = next;
            // A negative speed that empties musicVolume in the given time: a volume of 0.8 over 2
            // s fades at -0.4 per second.
            fadeSpeed = -musicVolume / seconds;
        }
    }

    public void update(float delta) {
        if (current == null || fadeSpeed == 0) {
            return;
        }
        float volume = current.getVolume() + fadeSpeed * delta;
        // A fade out never sets a negative volume. On reaching zero it stops the fade and starts
        // fadeNext, which plays nothing when fadeNext is null.
        if (fadeSpeed < 0 && volume <= 0) {
            fadeSpeed = 0;
            playMusic(fadeNext, false);
        } else {
            // A fade in is clamped at musicVolume, and the fade ends there.
            if (fadeSpeed > 0 && volume >= musicVolume) {
                volume = musicVolume;
                fadeSpeed = 0;
            }
            current.setVolume(volume);
        }
    }
}
