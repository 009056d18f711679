/*
 * Keeps the static mod list. `reloadMods` rebuilds `allMods` from managed ids, then adds mod
 * directories not already found by path. `applyEnabledMods` switches each mod on or off from the
 * saved enabled paths. `setModEnabled` keeps `enabledMods`, each mod's flag and `currentMod` in
 * step, and sets `dirty` until `clearDirty`. The server checks compare required infos with
 * installed mods: by path for local or dev mods, by id and version otherwise.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;
import com.drasavo.modding.GameMod;
import com.drasavo.utils.java.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameModManager
{

    public static final List<GameMod> allMods = new ArrayList<>();
    /**
     * Holds mods in the order they were switched on.
     */
    public static final List<GameMod> enabledMods = new ArrayList<>();

    /**
     * Set only when a dev mod is enabled; enabling any other mod first disables it.
     */
    public static GameMod currentMod;

    /**
     * Raised by `setModEnabled` and `moveMod`; only `clearDirty` lowers it.
     */
    public static boolean dirty;

    public static boolean isDirty()
    {
        return dirty;
    }

    public static void clearDirty()
    {
        dirty = false;
    }

    public static GameMod getCurrentMod()
    {
        return currentMod;
    }

    public static List<GameMod> getEnabledMods()
    {
        return enabledMods;
    }

    public static long getCurrentModId()
    {
        // Returns 0 when there is no current mod.
        return currentMod == null ? 0 : currentMod.getId();
    }

    public static List<GameMod> getAllMods()
    {
        return allMods;
    }

    public static boolean isModdingAvailable()
    {
        return VocRegistry.hasVisibleVocs()
                || VocStyleRegistry.isLoaded()
                || BattleEntityRegistry.battleEntities.isLoaded();
    }

    public static void applyEnabledMods()
    {
        List<String> enabled = ModManager.readEnabledModPaths();
        for (GameMod mod : getAllMods())
        {
            boolean active = enabled.contains(mod.getPath());
            setModEnabled(mod, active);
        }
    }

    public static void reloadMods()
    {
        allMods.clear();
        enabledMods.clear();

        // Managed mods get their id written as the path, e.g. id 42 gets path "42".
        for (long modId : ModManager.readManagedModIds())
        {
            getOrCreateMod(Long.toString(modId), modId);
        }

        for (String path : ModManager.listModDirectories())
        {
            GameMod mod = findModByPath(path);
            // Directories whose path already matches a managed mod are skipped; the rest get id
            // -1.
            if (mod == null)
            {
                getOrCreateMod(path, -1);
            }
        }
    }

    public static void resetMods()
    {
        // `currentMod` is cleared first, so no stale reference survives the rebuilt lists.
        currentMod = null;
        reloadMods();
        applyEnabledMods();
    }

    public static GameMod getOrCreateMod(String path, long id)
    {
        GameMod mod = findModByPath(path);
        if (mod == null)
        {
            mod = new GameMod(path, id);
            allMods.add(mod);
        }

        // Info is refreshed even for an existing mod, so repeated calls re-read it.
        mod.updateInfo();

        return mod;
    }

    public static GameMod removeModByPath(String path)
    {
        Iterator<GameMod> it = allMods.iterator();
        while (it.hasNext())
        {
            GameMod mod = it.next();
            // Only the first matching mod is removed, and it is also dropped from `enabledMods`.
            if (mod.pathEquals(path))
            {
                it.remove();
                enabledMods.remove(mod);
                return mod;
            }
        }

        return null;
    }

    public static GameMod findModByPath(String path)
    {
        for (GameMod mod : allMods)
        {
            if (mod.pathEquals(path))
            {
                return mod;
            }
        }

        return null;
    }

    public static GameMod findModById(long id)
    {
        for (GameMod mod : allMods)
        {
            // Also matches a mod whose path is the id's decimal string, as `reloadMods` creates
            // them.
            if (mod.getId() == id || mod.pathEquals(Long.toString(id)))
            {
                return mod;
            }
        }

        return null;
    }

    public static boolean allServerModsInstalled(ServerModInfo[] requiredMods)
    {
        for (ServerModInfo info : requiredMods)
        {
            // Only infos with mod -1 are checked; other entries count as satisfied here. An empty
            // array returns true.
            if ((info.getMod() == -1) && !isInstalled(info))
            {
                return false;
            }
        }

        return true;
    }

    public static void setModEnabled(GameMod mod, boolean enable)
    {
        // Does nothing for null or when the state already matches, so `dirty` is raised only by an
        // actual change.
        if (mod != null && (mod.isEnabled() != enable))
        {
            dirty = true;
            // Removing first keeps the mod from appearing twice when it is added back below.
            enabledMods.remove(mod);
            if (enable)
            {
                // The recursive call with false turns the current mod off and clears `currentMod`
                // before the new one is enabled.
                if (mod != currentMod && currentMod != null)
                {
                    setModEnabled(currentMod, false);
                }

                if (mod.isDev())
                {
                    // A dev mod switches off the flag of every mod in `allMods`, then becomes
                    // `currentMod`.
                    for (GameMod allMod : allMods)
                    {
                        allMod.setEnabled(false);
                    }

                    currentMod = mod;
                }

                mod.setEnabled(true);
                enabledMods.add(mod);
            }
            else
            {
                mod.setEnabled(false);
                if (currentMod == mod)
                {
                    currentMod = null;
                }
            }
        }
    }

    public static void moveMod(int index, int position)
    {
        if (index != position)
        {
            // Removes, then inserts, so `position` refers to the shortened list. For example,
            // index 0 to position 2 in [A,B,C,D] gives [B,C,A,D].
            allMods.add(position, allMods.remove(index));
            dirty = true;
        }
    }

    public static boolean matchesAnyInfo(GameMod mod, ServerModInfo[] modInfos)
    {
        for (int i = 0; i < modInfos.length; i++)
        {
            ServerModInfo info = modInfos[i];
            // Local (id -1) and dev mods match on path against the info's name; others need both
            // id and version equal.
            if (mod.getId() == -1 || mod.isDev())
            {
                if (Objects.equals(mod.getPath(), info.getName()))
                {
                    return true;
                }
            }
            else if ((mod.getId() == info.getMod()) && (mod.getVersion() == info.getVersion()))
            {
                return true;
            }
        }

        return false;
    }

    public static List<ServerModInfo> findMissingMods(ServerModInfo[] allRequired)
    {
        // Applies the same filter as `allServerModsInstalled`, but collects every failing info
        // instead of stopping at the first.
        List<ServerModInfo> missingList = new ArrayList<>();
        for (ServerModInfo info : allRequired)
        {
            if ((info.getMod() == -1) && !isInstalled(info))
            {
                missingList.add(info);
            }
        }

        return missingList;
    }

    public static boolean isInstalled(ServerModInfo info)
    {
        for (GameMod mod : allMods)
        {
            if ((mod.getId() == -1) || mod.isDev())
            {
                if (Objects.equals(mod.getPath(), info.getName()))
                {
                    return true;
                }
            }
            else if ((mod.getId() == info.getMod()) && (mod.getVersion() == info.getVersion()))
            {
                return true;
            }
        }

        return false;
    }

}
