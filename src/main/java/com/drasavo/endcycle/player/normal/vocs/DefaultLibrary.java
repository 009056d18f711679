/*
 * Tracks obtained and newly obtained vocs against the registry. The constructor indexes each
 * visible registered voc by ID with one shared VocEntry, and every lookup maps its argument to
 * that shared entry, so the obtained and new lists hold each voc at most once. Adding an obtained
 * voc also flags it as new until check is called for it. The registry-derived fields are transient
 * and rebuilt by the constructor.
 */
package com.drasavo.endcycle.player.normal.vocs;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.player.VocLibrary;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.VocRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultLibrary implements VocLibrary {
    public transient List<Voc> vocs;
    public transient Map<ID, VocEntry> vocIds;

    public List<VocEntry> obtained;
    public List<VocEntry> newVocs;

    public DefaultLibrary() {
        vocs = new ArrayList<>();
        vocIds = new HashMap<>();
        for (Voc voc : VocRegistry.getVocs()) {
            if (voc.isVisible()) {
                vocs.add(voc);
                vocIds.put(voc.getId(), new VocEntry(voc));
            }
        }

        obtained = new ArrayList<>();
        newVocs = new ArrayList<>();
    }

    @Override
    public void add(VocEntry voc) {
        // The argument is swapped for the registry's shared entry; an ID with no visible
        // registered voc maps to null, and nothing is added.
        VocEntry entry = getEntry(voc);
        if (entry != null && !obtained.contains(entry)) {
            obtained.add(entry);
            addNew(entry);
        }
    }

    @Override
    public void addNew(VocEntry voc) {
        if (voc != null && !newVocs.contains(voc)) {
            newVocs.add(voc);
        }
    }

    @Override
    public void check(Voc voc) {
        // Removing a voc that is unknown or not flagged leaves the list unchanged.
        newVocs.remove(getEntry(voc));
    }

    public VocEntry getEntry(Voc voc) {
        return vocIds.get(voc.getId());
    }

    @Override
    public List<Voc> getLibrary() {
        return vocs;
    }

    @Override
    public List<VocEntry> getObtained() {
        return obtained;
    }

    @Override
    public boolean hasNew() {
        return newVocs.size() > 0;
    }

    @Override
    public boolean isNew(Voc voc) {
        if (voc == null) return false;
        return newVocs.contains(getEntry(voc));
    }

    @Override
    public boolean isObtained(Voc voc) {
        return obtained.contains(getEntry(voc));
    }
}
