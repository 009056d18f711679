/*
 * createBundle stores the locale and reads the base files; overload can be called again with other
 * base handles, each load writing into the same map so later keys win. get looks a key up, and
 * format runs its text through MessageFormat with the stored locale.
 */
package com.drasavo.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.PropertiesUtils;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * Localised texts read from .properties files (UTF-8): for a base handle "dir/name" the files
 * name.properties, name_&lt;language&gt;.properties and name_&lt;language&gt;_&lt;COUNTRY&gt;.properties,
 * each overriding the keys of the one before. Files overloaded later (mods) override the keys they
 * have. Texts are formatted with {@link MessageFormat}.
 */
public class I18NBundle {

    public final ObjectMap<String, String> properties = new ObjectMap<>();
    public Locale locale;

    public static I18NBundle createBundle(FileHandle baseFile, Locale locale) {
        I18NBundle bundle = new I18NBundle();
        bundle.locale = locale;
        bundle.overload(baseFile, locale);
        return bundle;
    }

    /**
     * Reads the existing files of this base handle over the texts read so far.
     */
    public void overload(FileHandle baseFile, Locale locale) {
        String language = "_" + locale.getLanguage();
        // For de_AT and base strings this reads strings.properties, strings_de.properties, then
        // strings_de_AT.properties; a locale without country leaves the last entry null and skips
        // it.
        String[] suffixes = {"", language, locale.getCountry().isEmpty() ? null : language + "_" + locale.getCountry()};
        for (String suffix : suffixes) {
            FileHandle file = suffix == null ? null : baseFile.sibling(baseFile.name() + suffix + ".properties");
            if (file != null && file.exists()) {
                Reader reader = file.reader("UTF-8");
                try {
                    // Loads into the shared map, so a key already read is replaced.
                    PropertiesUtils.load(properties, reader);
                } catch (IOException e) {
                    throw new GdxRuntimeException("Error reading " + file, e);
                } finally {
                    // Closed in finally so a read error still releases the file.
                    StreamUtils.closeQuietly(reader);
                }
            }
        }
    }

    /**
     * The text of the key, or "???key???" when no file has it.
     */
    public String get(String key) {
        String text = properties.get(key);
        return text == null ? "???" + key + "???" : text;
    }

    public String format(String key, Object... args) {
        // A new MessageFormat per call; a single quote in a text starts quoted text, so a literal
        // apostrophe must be written twice.
        return new MessageFormat(get(key), locale).format(args);
    }
}
