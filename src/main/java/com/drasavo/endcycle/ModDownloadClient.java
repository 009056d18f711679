/*
 * Downloads mods over a Kryonet client. Requests queue in pendingMods, skipping any already
 * pending or sent. flushPending either sends them at once or opens a connection to the mod server.
 * connected then sends a command for each request, moves it to sentMods and adds a ModDownload,
 * which is itself registered as a client listener. isIdle checks only downloads and pendingMods.
 */
package com.drasavo.endcycle;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.drasavo.endcycle.features.online.net.ConnectionThread;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.modding.GameMod;
import com.drasavo.modding.manager.commands.ModManageCommand;

import java.util.ArrayList;
import java.util.List;

public class ModDownloadClient implements Listener {

    /**
     * Kryonet client with write and object buffers of 32768 bytes each.
     */
    public Client client = new Client(32768, 32768);

    public Runnable onReady;

    public List<ModDownloadRequest> pendingMods;
    public List<ModDownloadRequest> sentMods;
    public List<ModDownload> downloads;

    public ModDownloadClient() {
        client.addListener(this);
        // Kryo classes are registered before any connect, so every message sent later can be
        // serialized.
        ModNetwork.register(client.getKryo());
        pendingMods = new ArrayList<>();
        sentMods = new ArrayList<>();
        downloads = new ArrayList<>();
    }

    public void setCallback(final Runnable onReady) {
        this.onReady = onReady;
    }

    public List<ModDownload> getDownloads() {
        return downloads;
    }

    public boolean isIdle() {
        return downloads.isEmpty() && pendingMods.isEmpty();
    }

    @Override
    public void connected(final Connection connection) {
        for (final ModDownloadRequest data : pendingMods) {
            startDownload(data.mod, data.version, data.dependency, data.load, data.start);
            sentMods.add(data);
        }
        // Clearing after the loop, not inside it, avoids changing the list while iterating over
        // it.
        pendingMods.clear();
    }

    public boolean flushPending() {
        if (!pendingMods.isEmpty()) {
            if (client.isConnected()) {
                connected(client);
            } else {
                // The connection is opened on a ConnectionThread, which is given finish as its
                // callback.
                new ConnectionThread(client, this::finish).connect(OnlineProperties.MOD_SERVER, 8001, -1);
            }
            // Returns true whenever requests were pending, even if only a connection attempt has
            // begun.
            return true;
        }
        return false;
    }

    public void removeFinished() {
        // Walking backwards keeps the indices of unvisited entries stable as items are removed.
        for (int i = downloads.size() - 1; i >= 0; i--) {
            if (downloads.get(i).isFinished()) {
                downloads.remove(i);
                sentMods.remove(i);
            }
        }
    }

    public void queueAllMods() {
        for (final GameMod mod : GameModManager.getAllMods()) {
            // Dev mods and mods with id -1 are skipped; the rest are queued as non-dependencies
            // with load and start set.
            if (!mod.isDev() && mod.getId() != -1L) {
                enqueue(mod, mod.getVersion(), false, true, true);
            }
        }
    }

    public void queueMod(final String modName, final long modId, final int modVersion, final boolean load, final boolean start) {
        if (modId != -1L) {
            final GameMod mod = new GameMod(Long.toString(modId), modId);
            mod.getInfo().setName(modName);
            enqueue(mod, modVersion, true, load, start);
        }
    }

    public final void enqueue(final GameMod mod, final int modVersion, final boolean isDependency, final boolean load, final boolean start) {
        final ModDownloadRequest data = new ModDownloadRequest(mod, modVersion, isDependency, load, start);
        if (!sentMods.contains(data) && !pendingMods.contains(data)) {
            pendingMods.add(data);
        }
    }

    public final void finish() {
        pendingMods.clear();
        if (onReady != null) {
            onReady.run();
        }
    }

    public final void startDownload(final GameMod mod, final int modVersion, final boolean load, final boolean start, final boolean isDependency) {
        final ModDownload download = new ModDownload(mod, false, start, isDependency);
        client.addListener(download);
        downloads.add(download);
        if (start) {
            // The start flag selects the download command, which carries the version and load
            // flag, over the unapproved one, which carries neither.
            client.sendTCP(ModManageCommand.download(mod.getId(), modVersion, 0, load));
        } else {
            client.sendTCP(ModManageCommand.downloadUnapproved(mod.getId(), 0));
        }
    }

}
