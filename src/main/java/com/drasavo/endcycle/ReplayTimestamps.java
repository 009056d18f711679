/*
 * Static helpers for recording: a timestamp usable in file names, a byte array sized for one RGB
 * frame, and a GL read of the frame buffer into such an array.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.drasavo.utils.time.DateTime;

import java.nio.ByteBuffer;

/**
 * Timestamps for the names of replay and GIF files, and the RGB frame memory the GIF recorder
 * keeps.
 */
public final class ReplayTimestamps {

    /**
     * The current local time as "yyyy-mm-dd hh-mm-ss", safe in a file name.
     */
    public static String now() {
        // Colons in the formatted time become dashes, because Windows does not allow colons in
        // file names.
        return DateTime.now().format().replace(':', '-');
    }

    /**
     * An RGB frame of the given size, three bytes a pixel.
     */
    public static byte[] allocateFrame(int width, int height) {
        // Example: 640 by 480 gives 921,600 bytes.
        return new byte[width * height * 3];
    }

    /**
     * Reads an area of the bound frame buffer as RGB through the given direct buffer into out.
     */
    public static void readPixels(ByteBuffer buffer, byte[] out, int x, int y, int width, int height) {
        buffer.clear();
        // Alignment 1 packs rows tightly; with GL's default of 4, rows of width * 3 bytes could be
        // padded.
        Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);
        Gdx.gl.glReadPixels(x, y, width, height, GL20.GL_RGB, GL20.GL_UNSIGNED_BYTE, buffer);
        // Copies at most out.length bytes; rows arrive bottom row first, as glReadPixels returns
        // them.
        buffer.get(out, 0, Math.min(out.length, buffer.remaining()));
    }
}
