/*
 * Static helpers that turn local-storage file handles into objects and back through libGDX Json.
 * The shared json is set up once in a static block, with unknown fields ignored and the game's
 * serializers registered. The other helpers accept any Json and fall back to a fresh plain one
 * when given null.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.SerializationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game's files in local storage (saves, replays, recipes, mods) and reading and writing them
 * as JSON. Where a method takes a Json, null stands for a plain libGDX Json.
 */
public class GameFiles {

    /**
     * The game's JSON setup for its data: the game's serializers, and fields a class does not
     * declare are skipped.
     */
    public static final Json json = new Json();

    static {
        // Lets files that carry keys with no matching field still load, instead of throwing on the
        // unknown field.
        json.setIgnoreUnknownFields(true);
        SerializerRegistry.registerSerializers(json);
    }

    /**
     * A file or directory under the local storage root.
     */
    public static FileHandle getFile(String name) {
        return ModManager.localFile(name);
    }

    public static <T> T read(FileHandle file, Json json, Class<T> type) {
        // Parse errors surface as SerializationException; loadJson is the variant that turns them
        // into null.
        return orPlain(json).fromJson(type, file);
    }

    /**
     * Reads the file as the type, or null when it does not parse.
     */
    public static <T> T loadJson(FileHandle file, Json json, Class<T> type) {
        try {
            return read(file, json, type);
        } catch (SerializationException e) {
            return null;
        }
    }

    /**
     * Reads the file's fields into an existing object.
     */
    public static void read(FileHandle file, Json json, Object target) {
        // Only the keys present in the file are written into target; its other fields keep their
        // current values.
        orPlain(json).readFields(target, new JsonReader().parse(file));
    }

    public static void write(FileHandle file, Object object, Json json) {
        orPlain(json).toJson(object, file);
    }

    /**
     * Writes src to the file when given; otherwise reads the file into dst, if the file exists.
     */
    public static void transfer(FileHandle file, Object src, Object dst) {
        if (src != null) {
            // Saving and loading share one call. With src set, the file is overwritten; otherwise
            // dst is filled only when the file exists, and a missing file leaves dst as it was.
            write(file, src, null);
        } else if (file.exists()) {
            read(file, null, dst);
        }
    }

    public static List<String> readLines(FileHandle file) {
        // Splits on LF or CRLF into a mutable list; String.split drops trailing empty lines.
        return new ArrayList<>(Arrays.asList(file.readString("UTF-8").split("\\r?\\n")));
    }

    public static Json orPlain(Json json) {
        // Returns a new plain Json each time, without the game's serializers and without the
        // ignore-unknown setting.
        return json == null ? new Json() : json;
    }
}
