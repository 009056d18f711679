/*
 * Wraps one music track described by a MusicData. The track is loaded lazily through the audio
 * manager, and volume, looping, seeking, pausing and the processor are forwarded to it only while
 * it is loaded. After loading, the data's next ID picks the mode. Without a next ID the track may
 * loop. With one it plays once, and on completion it sets that ID's state in GameServices and
 * releases itself. A volume set before loading is kept and applied at load time.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.audio.Music;
import com.drasavo.audio.listeners.CompletionListener;
import com.drasavo.audio.listeners.MusicProcessor;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.utils.ID;

/**
 * Plays a music file as defined in a MusicData.
 */
public class MusicPlayer implements CompletionListener {
    public final MusicData data;
    public final FileHandle fileHandle;
    public float volume;
    public Music music;
    public ID currentId;

    public MusicPlayer(MusicData musicData) {
        this.data = musicData;
        this.fileHandle = Assets.getHandle(musicData.getFilepath());
    }

    /**
     * Must run only after music is loaded, because music is used directly here.
     */
    public void applyIdState(ID id) {
        currentId = id;
        if (currentId == null) {
            // A positive loop value caches PCM and sets the loop position. Any value of zero or
            // more turns looping on, and a negative value leaves looping unchanged.
            if (data.getLoop() > 0) {
                music.setCachePcm(true);
                music.setLoopPosition(data.getLoop());
            } else music.setCachePcm(false);
            if (data.getLoop() >= 0) setLooping(true);
        } else {
            // With a follow-up ID, looping is turned off and this player registers to hear about
            // completion.
            music.setCachePcm(false);
            setLooping(false);
            music.setCompletionListener(this);
        }
    }

    public MusicData getData() {
        return data;
    }

    public float getVolume() {
        return music == null? 0 : music.getVolume();
    }

    public boolean isPlaying() {
        return music != null && music.isPlaying();
    }

    public void ensureLoaded() {
        if (music == null) {
            music = ScreenMetrics.getAudioManager().loadMusic(fileHandle);
            music.setVolume(volume);
            applyIdState(data.getNext());
        }
    }

    public void pause2() {
        if (music != null) ScreenMetrics.getAudioManager().pause(music);
    }

    public void play2() {
        this.ensureLoaded();
        if (music != null) ScreenMetrics.getAudioManager().play(music);
    }

    @Override
    public void onCompletion(Music music) {
        // Passes false to setStateById. The release after it disposes the track, so the next play
        // reloads it through ensureLoaded.
        if (currentId != null) GameServices.instance.setStateById(currentId, false);
        this.release();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (music != null) music.setVolume(volume);
    }

    public void setLooping(boolean looping) {
        if (music != null) music.setLooping(looping);
    }

    public void seek(float position) {
        if (music != null) ScreenMetrics.getAudioManager().setPosition(music, position);
    }

    public void release() {
        // Clearing the reference makes ensureLoaded reload the track and turns the forwarding
        // methods into no-ops.
        if (music != null) {
            ScreenMetrics.getAudioManager().dispose(music);
            music = null;
        }
    }

    public void setMusicProcessor(MusicProcessor processor) {
        if (music != null) music.setMusicProcessor(processor);
    }
}
