package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.assets.Assets;

import java.io.IOException;
import java.util.Properties;

/**
 * Game-wide settings read once, when the class loads, from two optional property files.
 */
public class GameProperties {

    public static final Properties settings;

    static {
        settings = new Properties();

        loadProperties("game.properties", settings);
        // Loaded second, so server.properties values override game.properties keys with the same
        // name.
        loadProperties("server.properties", settings);
    }

    public static void loadProperties(String p, Properties properties) {
        FileHandle f = Assets.getHandle(p);
        if (f.exists()) {
            try {
                properties.load(f.read());
            } catch (IOException e) {
                // A file that cannot be read is logged and skipped; its keys stay unset.
                e.printStackTrace();
            }
        }
    }

    public static String getString(String key) {
        return settings.getProperty(key);
    }

    public static int getInt(String key) {
        // A missing or empty key yields -1. A non-numeric value throws NumberFormatException.
        return getIntOrDefault(key, -1);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        String i = settings.getProperty(key);
        return i == null || i.length() == 0 ? defaultValue : Integer.parseInt(i);
    }
    
    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        String i = settings.getProperty(key);
        return i == null || i.length() == 0 ? defaultValue : Boolean.parseBoolean(i);
    }
    
    public static String getStringOrDefault(String key, String defaultValue) {
        return settings.getProperty(key, defaultValue);
    }
}
