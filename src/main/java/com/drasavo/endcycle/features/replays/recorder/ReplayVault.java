/*
 * Stores replays as Kryo-serialized files in an auto folder and a saved folder. Each auto save
 * first prunes the oldest auto replays down to the configured limit, then writes the new file.
 * Reading goes through one loadReplay routine that never throws: an unreadable file becomes a
 * placeholder named "Corrupt:" with no time. Metadata listing reuses one Kryo and one Input for
 * all files and clears the frames of each loaded replay.
 */
package com.drasavo.endcycle.features.replays.recorder;

import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.drasavo.endcycle.GameSettings;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.ReplayKryo;
import com.drasavo.endcycle.features.replays.ReplayPaths;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.GameFiles;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The vault for {@link ReplayData}.
 */
public class ReplayVault {
    public static void autoReplayToSaved(ReplayData data) {
        // Keeps the file name and updates the stored handle, so a later saveMetaData writes to the
        // new location.
        FileHandle newHandle = GameFiles.getFile("Replays/Saved/" + data.getHandle().name());
        data.getHandle().moveTo(newHandle);
        data.setHandle(newHandle);
    }


    public static List<FileHandle> getAutoReplays() {
        return getReplays("Replays/Auto/");
    }

    /**
     * Returns a list of file handles for replays in the given directory.
     */
    public static List<FileHandle> getReplays(String path) {
        FileHandle directory = GameFiles.getFile(path);
        List<FileHandle> result = new ArrayList<>();
        // Only plain files are listed, sorted oldest-modified first by sortHandles.
        for (FileHandle file : directory.list()) {
            if (!file.isDirectory())
                result.add(file);
        }
        Collections.sort(result, ReplayVault::sortHandles);
        return result;
    }

    public static List<FileHandle> getSavedReplays() {
        return getReplays("Replays/Saved/");
    }

    public static List<ReplayData> loadAutoMetadata() {
        return loadReplayMetadata(getAutoReplays());
    }

    /**
     * Loads a replay from a file handle.
     * @param handle the handle containing the replay.
     */
    public static ReplayData loadReplay(FileHandle handle) {
        // Uses a fresh Kryo and a 4096-byte input buffer on every call.
        return loadReplay(new ReplayKryo(), new Input(4096), handle);
    }

    public static List<ReplayData> loadReplayMetadata(List<FileHandle> handles) {
        List<ReplayData> result = new ArrayList<>();
        ReplayKryo preKryo = new ReplayKryo();
        Input preInput = new Input(4096);
        for (FileHandle handle : handles) {
            ReplayData preData = loadReplay(preKryo, preInput, handle);
            if (preData != null) {
                // Each replay is read in full, then its frames are discarded to keep only header
                // data; results are sorted newest first, with time-less entries last.
                preData.getFrames().clear();
                result.add(preData);
            }
        }
        Collections.sort(result, ReplayVault::sortReplays);
        return result;
    }

    public static List<ReplayData> loadSavedMetadata() {
        return loadReplayMetadata(getSavedReplays());
    }

    /**
     * Removes the oldest auto-saved replays. Limit is saved in the {@link SettingsModel}.
     */
    public static void removeLast() {
        List<FileHandle> files = getAutoReplays();
        SettingsModel model = GameSettings.getInstance();
        // Falls back to 25 when no settings model exists. The loop deletes from the oldest end
        // until fewer than the limit remain, leaving room for the file about to be written: with
        // limit 25 and 27 files it deletes 3, leaving 24.
        int limit = model == null ? 25 : model.getReplays();
        while (!files.isEmpty() && files.size() >= limit)
            files.remove(0).delete();
    }

    /**
     * Saves the replay to an automatic-replay handle.
     */
    public static void saveAutoReplay(ReplayData data) {
        removeLast();
        FileHandle handle = GameFiles.getFile(ReplayPaths.getAutoReplayPath());
        data.setHandle(handle);
        // write(false) overwrites the file; closing the Output flushes its buffer into the file
        // stream.
        try (Output output = new Output(handle.write(false))) {
            new ReplayKryo().writeObject(output, data);
        }
    }

    public static void saveMetaData(ReplayData data) {
        FileHandle handle = data.getHandle();
        // Rewrites the whole file with the stored frames plus the caller's name, description and
        // song.
        ReplayData currentData = loadReplay(handle);
        if (currentData != null) {
            currentData.setName(data.getName());
            currentData.setDescription(data.getDescription());
            currentData.setSong(data.getSong());
            try (Output output = new Output(handle.write(false))) {
                new ReplayKryo().writeObject(output, currentData);
            }
        }
    }

    public static byte[] serialize(ReplayData data) {
        // Starts with a 1 MiB buffer that grows as needed; the Output is closed before toByteArray
        // so all buffered bytes reach the stream.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(1048576);
        try (Output output = new Output(stream)) {
            new ReplayKryo().writeObject(output, data);
        }
        return stream.toByteArray();
    }

    public static int sortHandles(FileHandle handle1, FileHandle handle2) {
        long modified1 = handle1.lastModified();
        long modified2 = handle2.lastModified();
        // Ascending by modification time, compared directly rather than by subtraction, which
        // could overflow a long.
        return modified1 < modified2 ? -1 : modified1 == modified2 ? 0 : 1;
    }

    public static int sortReplays(ReplayData data1, ReplayData data2) {
        if (data1.getTime() == null)
            return data2.getTime() == null ? 0 : 1;
        if (data2.getTime() == null)
            return -1;
        // Operands reversed, so later times sort first; entries with a null time sort after all
        // others.
        return data2.getTime().compareTo(data1.getTime());
    }

    public static ReplayData loadReplay(Kryo kryo, Input input, FileHandle handle) {
        ReplayData data;
        try {
            // setInputStream points the shared Input at this file, so after the close in finally
            // the same Input can serve the next handle.
            input.setInputStream(handle.read());
            data = kryo.readObject(input, ReplayData.class);
            data.setHandle(handle);
        } catch (Exception e) {
            // Stack traces are printed only on the DEV platform; elsewhere the failure shows up
            // only as the placeholder entry.
            if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV)
                e.printStackTrace();
            data = new ReplayData();
            data.setName("Corrupt: " + handle.nameWithoutExtension());
            data.setHandle(handle);
            data.setTime(null);
        } finally {
            input.close();
        }
        return data;
    }

    public static void saveAutoReplay(byte[] bytes) {
        removeLast();
        // Writes bytes that are already serialized, as passed in by ReplayListener, with the same
        // pruning as the ReplayData variant.
        GameFiles.getFile(ReplayPaths.getAutoReplayPath()).writeBytes(bytes, false);
    }
}
