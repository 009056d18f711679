/*
 * Stores one CustomCache per character in a list and hands them out by character ID, creating and
 * keeping an empty cache the first time an ID is asked for. The BattleEntityData lookup also fills
 * out the cache's customization list to the length its patchwork needs. load and save both call
 * GameFiles.transfer, differing only in which argument holds this object.
 */
package com.drasavo.endcycle.player;

import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.GameFiles;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class PlayerCustomizations {
    public List<CustomCache> caches = new ArrayList<>();

    public CustomCache get(BattleEntityData data) {
        if (data == null) return null;
        CustomCache cache = get(data.getId());
        PatchworkData patchworkData = data.getPatchworkData(cache);

        // Pad missing customization slots with defaults
        List<Integer> customizations = cache.getCustomizations();
        // With three customizables and one stored value, two entries are appended; a list that is
        // already long enough is left as is.
        while (customizations.size() < patchworkData.getCustomizables().size()) {
            customizations.add(patchworkData.isKeepUncustomized() ? -1 : 0);
        }
        return cache;
    }

    public void load(String name) {
        GameFiles.transfer(GameFiles.getFile(name), null, this);
    }

    public void save(String name) {
        GameFiles.transfer(GameFiles.getFile(name), this, null);
    }

    public CustomCache get(ID skeleton) {
        if (skeleton == null) return null;

        CustomCache entry = ID.findObject(caches, skeleton);
        if (entry == null) {
            entry = new CustomCache();
            entry.setCharacter(skeleton);
            caches.add(entry);
        }
        return entry;
    }
}
