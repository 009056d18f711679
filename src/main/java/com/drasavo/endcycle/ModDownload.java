/*
 * Several downloads can listen on one connection, so received filters chunks by mod id and by
 * approved or unapproved kind before writing them. The writer is made from the first accepted
 * chunk; completion removes the listener and hands off to the installer thread, after which
 * further chunks and disconnects are ignored.
 */
package com.drasavo.endcycle;

import com.drasavo.modding.GameMod;
import com.drasavo.modding.manager.chunks.Chunk;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

/**
 * One mod coming from the mod server: its chunks are written to the mod's zip under mods/, and
 * once the zip is complete the mod is registered under its id and a FileActionThread installs it.
 */
public class ModDownload implements Listener {

    public final GameMod mod;
    /**
     * Whether this is the approved zip of a version, rather than the mod's unapproved upload.
     */
    public final boolean approved;
    public final boolean dependency;
    /**
     * Set when the server had nothing to send or the connection was lost before the zip was
     * complete.
     */
    public boolean finished;

    public ChunkFileWriter writer;
    public FileActionThread installer;

    public ModDownload(GameMod mod, boolean finished, boolean approved, boolean dependency) {
        this.mod = mod;
        this.finished = finished;
        this.approved = approved;
        this.dependency = dependency;
    }

    public GameMod getMod() {
        return mod;
    }

    public boolean isInstalling() {
        return installer != null && installer.isRunning();
    }

    public boolean isFinished() {
        return finished || (installer != null && !installer.isRunning());
    }

    public float getProgress() {
        // Bytes written over total, 0 before any chunk or for a total of 0; 512 of 2048 bytes
        // gives 0.25.
        return writer == null || writer.getTotalLength() == 0 ? 0 : (float) writer.getProgressBytes() / writer.getTotalLength();
    }

    @Override
    public void received(Connection connection, Object object) {
        if (!(object instanceof Chunk) || finished || installer != null) {
            return;
        }
        Chunk chunk = (Chunk) object;
        if (chunk.getMod() != mod.getId()) {
            return;
        }
        // The server has nothing to send: the mod is up to date, or it has no such file.
        if (chunk.getTotalLength() == 0) {
            finished = true;
            connection.removeListener(this);
            return;
        }
        // A zip of the other kind of this mod belongs to another download.
        if ((chunk.getVersion() == -1) == approved) {
            return;
        }
        if (writer == null) {
            // The path, and for approved zips the version in it, come from the first chunk taken;
            // later chunks are written to the same file.
            writer = new ChunkFileWriter(mod.getId(), approved ? ModManager.modZipPath(mod.getId(), chunk.getVersion()) : ModManager.unapprovedModZipPath(mod.getId()));
        }
        writer.writeChunk(chunk);
        // Once all bytes are in, the stream is closed and the listener removed before the mod is
        // registered and the installer started, with -1 as the version of an unapproved zip.
        if (writer.getProgressBytes() >= writer.getTotalLength()) {
            writer.closeStream();
            connection.removeListener(this);
            GameModManager.getOrCreateMod(mod.getPath(), mod.getId());
            installer = new FileActionThread(mod.getId(), approved ? writer.getVersion() : -1);
            installer.start();
        }
    }

    @Override
    public void disconnected(Connection connection) {
        // Once installing, the download no longer depends on the connection; before that, a lost
        // connection ends it and closes any partial file.
        if (installer == null) {
            finished = true;
            if (writer != null) {
                writer.closeStream();
            }
        }
    }
}
