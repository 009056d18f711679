/*
 * Holds a mod's folder path, id, info and loaded icon, with info.json and icon.png resolved inside
 * that folder through Assets. updateInfo refreshes the id and dev flag from ModManager and reads
 * info.json, falling back to a fresh info named after the path; saveInfo writes info back.
 * reloadIcon disposes any earlier texture before loading a new one, so this object owns the icon
 * texture.
 */
package com.drasavo.modding;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.GameFiles;
import com.drasavo.endcycle.ModManager;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.proguard.KeepClass;

@KeepClass
public class GameMod {

    public final String path;
    /**
     * Replaced by updateInfo only when the id read from the mod folder is not -1.
     */
    public long id;
    public Texture icon;
    public GameModInfo info;
    public boolean dev;
    public boolean enabled;

    public GameMod(String path, long id) {
        this.path = path;
        this.id = id;
        info = new GameModInfo();
    }

    private FileHandle getInfoHandle() {
        return Assets.getModHandle(path, "info.json");
    }

    public Texture getIcon() {
        return icon;
    }

    public byte[] getIconBytes() {
        FileHandle fh = getIconHandle();
        // A missing icon.png gives null, not an empty array.
        if (fh.exists()) {
            return fh.readBytes();
        }
        return null;
    }

    public FileHandle getIconHandle() {
        return Assets.getModHandle(path, "icon.png");
    }

    public long getId() {
        return id;
    }

    public GameModInfo getInfo() {
        return info;
    }

    public String getName() {
        return info.getName();
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return info.getVersion();
    }

    public boolean isDev() {
        return dev;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUnapproved() {
        // A version of -1 in the info marks the mod unapproved.
        return getVersion() == -1;
    }

    public boolean pathEquals(String modPath) {
        return path.equals(modPath);
    }

    public void reloadIcon() {
        // Disposing before dropping the reference frees the old texture; skipping it would leak
        // one texture per reload.
        if (icon != null) {
            icon.dispose();
            icon = null;
        }
        FileHandle fh = getIconHandle();
        if (fh.exists()) {
            icon = new Texture(fh);
            // Linear filtering smooths the icon when it is drawn scaled.
            icon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public void saveInfo() {
        GameFiles.write(getInfoHandle(), info, null);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void updateInfo() {
        long id = ModManager.readModIdFromFile(path);
        // Example: a read id of 42 sets dev true and id 42; a read of -1 sets dev false and keeps
        // the current id.
        this.dev = id != -1;
        if (dev) this.id = id;

        FileHandle fh = getInfoHandle();
        if (fh.exists()) {
            info = GameFiles.read(fh, null, GameModInfo.class);
        } else {
            info = new GameModInfo();
            // Without info.json the mod is named after its path.
            info.setName(getPath());
        }
    }

}
