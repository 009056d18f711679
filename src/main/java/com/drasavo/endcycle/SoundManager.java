/*
 * Loads, caches and plays sound effects by key from the sound/ folder, using static state shared
 * across the whole app. loadSound fills soundCache lazily, and reloadAll disposes the cache and
 * then preloads every key in Sounds. playSound plays each key at most once per rendered frame and
 * scales it by the global volume.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.utils.java.Objects;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {

    /**
     * Holds the frame id of each key's last play request; entries are never removed, not even by
     * disposeSounds.
     */
    public static final Map<String, Long> lastPlayFrames = new HashMap<>();
    public static final Map<String, Sound> soundCache = new HashMap<>();
    public static final String PATH = "sound/";
    public static float volume;

    public static void setVolume(float volume) {
        SoundManager.volume = volume;
    }

    public static float getVolume() {
        return volume;
    }

    public static void reloadAll() {
        disposeSounds();
        Sounds[] sounds = Sounds.values();
        for (Sounds s : sounds) {
            loadSound(s.getKey());
        }
    }

    public static void disposeSounds() {
        for (Sound sound : soundCache.values()) {
            sound.dispose();
        }
        soundCache.clear();
    }

    public static void play(String key) {
        playSound(key, 1, 1);
    }

    public static Sound loadSound(String key) {
        // A cached sound is returned without checking the file again; a missing file or a load
        // error returns null and caches nothing, so the next call tries to load it again.
        if (soundCache.containsKey(key)) {
            return soundCache.get(key);
        }
        FileHandle handle = Assets.getHandle(PATH + key);
        if (handle.exists()) {
            try {
                Sound sound = ScreenUtils.newSound(handle);
                soundCache.put(key, sound);
                return sound;
            } catch (GdxRuntimeException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static long playSound(String key, float volumeScale, float pitch) {
        if (key == null) {
            return -1;
        }
        // Headless desktop runs skip playback and return -1.
        if (Gdx.app.getType() == Application.ApplicationType.HeadlessDesktop) {
            return -1;
        }
        // The negated comparison also rejects NaN, along with zero and negative scales.
        if (!(volumeScale > 0)) {
            return -1;
        }
        // A second request for the same key in one frame is dropped; the frame is recorded before
        // loading, so a key that fails to load is still held back for the rest of that frame.
        long lastPlayFrame = Objects.get(lastPlayFrames, key, -1L);
        if (lastPlayFrame == Gdx.graphics.getFrameId()) {
            return -1;
        }
        lastPlayFrames.put(key, Gdx.graphics.getFrameId());
        Sound s = loadSound(key);
        if (s != null) {
            volumeScale *= getVolume();
            // The final volume is the per-call scale times the global volume; the returned value
            // is the id from Sound.play, while every skipped play returns -1.
            return s.play(volumeScale, pitch, 0);
        }
        return -1;
    }

    public static void playSoundInfo(SoundInfo info) {
        if (info != null) {
            playSound(info.getSound(), info.getVolume(), info.getPitch());
        }
    }

}
