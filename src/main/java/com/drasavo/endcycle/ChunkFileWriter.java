package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.modding.manager.chunks.Chunk;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Handles moving chunk downloads to local storage.
 */
public class ChunkFileWriter {
    /**
     * Path to the file.
     */
    public final String path;

    /**
     * Stream that the chunks are being written to.
     */
    public OutputStream stream;

    /**
     * Version of the chunks.
     */
    public int version;

    /**
     * Number of bytes written to the file.
     */
    public long bytesWritten;

    /**
     * Index of the last chunk written.
     */
    public int chunkIndex;

    /**
     * Size of the entire chunked file.
     */
    public long totalLength;


    public ChunkFileWriter(long nodeId, String name) {
        this.path = name;
        version = -1;
    }

    /**
     * Writes a downloaded chunk.
     *
     * @param chunk the chunk to write.
     * @return whether the chunk was written.
     */
    public boolean writeChunk(Chunk chunk) {
        // The first chunk fixes the version and total length; -1 marks that none has arrived yet.
        if (version == -1) {
            version = chunk.getVersion();
            totalLength = chunk.getTotalLength();
        }

        if (stream == null)
            openFile();

        // File version has changed. Replace the file.
        if (chunk.getVersion() != version) {
            version = chunk.getVersion();
            totalLength = chunk.getTotalLength();
            openFile();
        }

        // Only the next chunk in sequence is written; openFile resets chunkIndex to 0, so the
        // first accepted index is 1. Gaps and repeats return false.
        if (chunk.getIndex() == chunkIndex + 1) {
            try {
                stream.write(chunk.getBytes(), 0, chunk.getLength());
                bytesWritten += chunk.getLength();
            } catch (IOException e) {
                e.printStackTrace();
                // The stream is closed but not nulled, so the next write goes to a closed stream.
                closeStream();
                return false;
            }

            chunkIndex++;
            return true;
        }

        return false;
    }

    public void closeStream() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public int getVersion() {
        return version;
    }

    public void openFile() {
        try {
            if (stream != null)
                stream.close();

            FileHandle f = ModManager.localFile(path);
            f.parent().mkdirs();
            // Passing false overwrites any existing file rather than appending.
            stream = f.write(false);
            bytesWritten = 0;
            chunkIndex = 0;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getProgressBytes() {
        // Without an open stream the full length is reported as progress.
        return stream == null ? totalLength : bytesWritten;
    }
}
