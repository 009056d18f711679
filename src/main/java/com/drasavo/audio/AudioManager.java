/*
 * Runs one daemon thread that takes the playing musics in turn. Each turn it fills the front
 * music's next chunk under the manager's lock, moves that music to the back and scales its samples
 * by volume into one shared buffer. It then writes them to that music's device outside the lock.
 * play, pause, setPosition and dispose lock the manager too, so none of them touches a music in
 * the middle of a fill. Devices are opened on a music's first chunk and handed back to the thread
 * for disposal, so a device is never disposed while it is being written.
 */
package com.drasavo.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.files.FileHandle;
import com.drasavo.audio.stream.FillStatus;
import com.drasavo.audio.stream.WavMusicStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays {@link Music} on a thread of its own: each playing music is filled chunk by chunk and its
 * samples, scaled by its volume, are written to an audio device of its own.
 */
public class AudioManager implements Runnable {
    /**
     * One device per music that has played at least one chunk, opened with that music's rate and
     * its mono or stereo layout.
     */
    public final Map<Music, AudioDevice> devices = new HashMap<>();
    public final List<Music> playing = new ArrayList<>();
    /** Devices of disposed musics, disposed by the thread that writes to them. */
    public final List<AudioDevice> disposed = new ArrayList<>();
    /**
     * Holds one chunk as 16-bit samples: a chunk has at most CHUNK_SIZE bytes, so 4096 bytes fill
     * all 2048 slots.
     */
    public final short[] samples = new short[Music.CHUNK_SIZE / 2];
    public Thread thread;

    public Music loadMusic(FileHandle file) {
        return new Music(new WavMusicStream(file));
    }

    public synchronized void play(Music music) {
        music.playing = true;
        if (!playing.contains(music)) {
            playing.add(music);
        }
        // The thread starts on the first play and is kept after that; the notifyAll below wakes it
        // if it is waiting on an empty list.
        if (thread == null) {
            thread = new Thread(this, "Music");
            thread.setDaemon(true);
            thread.start();
        }
        notifyAll();
    }

    public synchronized void pause(Music music) {
        music.playing = false;
        playing.remove(music);
    }

    public synchronized void setPosition(Music music, float seconds) {
        music.setPosition(seconds);
    }

    /**
     * The device is not disposed here because the thread may be writing to it, while the stream is
     * closed at once; fill also runs under this lock, so the two never overlap.
     */
    public synchronized void dispose(Music music) {
        pause(music);
        AudioDevice device = devices.remove(music);
        if (device != null) {
            disposed.add(device);
        }
        music.stream.dispose();
    }

    @Override
    public void run() {
        while (true) {
            Music music;
            AudioDevice device;
            int count;
            synchronized (this) {
                for (AudioDevice old : disposed) {
                    old.dispose();
                }
                disposed.clear();
                while (playing.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt while waiting ends the thread.
                        return;
                    }
                }
                // Takes turns: the first music is filled and moved to the end.
                music = playing.remove(0);
                // A music at its end (not looping, or looping with nothing left after the loop
                // position) is not put back, so it leaves the list; fill has already cleared its
                // playing flag.
                if (music.fill() == FillStatus.End) {
                    // Rewinds a completed music so that it plays again from the start.
                    music.setPosition(0);
                    continue;
                }
                playing.add(music);
                device = devices.get(music);
                if (device == null) {
                    device = Gdx.audio.newAudioDevice(music.stream.getSamplingRate(), music.stream.getChannels() == 1);
                    devices.put(music, device);
                }
                // fill flipped pcm, so remaining is the chunk's byte count; each sample is two
                // bytes, read little-endian.
                count = music.pcm.remaining() / 2;
                for (int i = 0; i < count; i++) {
                    samples[i] = (short) (music.pcm.getShort() * music.volume);
                }
            }
            // Blocks until the device takes the samples, which paces the thread.
            device.writeSamples(samples, 0, count);
        }
    }
}
