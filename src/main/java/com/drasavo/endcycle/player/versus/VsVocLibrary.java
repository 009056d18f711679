/*
 * Tracks which registered vocs the player has obtained and which are still flagged new. The
 * constructor maps each visible registry voc's ID to one canonical VocEntry; add resolves incoming
 * entries through that map, so obtained holds only canonical entries, while addNew stores entries
 * as given. Only obtained and newVocs are saved to library.json.
 */
package com.drasavo.endcycle.player.versus;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.GameFiles;
import com.drasavo.endcycle.VocRegistry;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.player.VocLibrary;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VsVocLibrary implements VocLibrary {
    /**
     * Transient, so JSON save and load skip these; they come from VocRegistry in the constructor.
     */
    public transient Map<ID, VocEntry> vocIds = new HashMap<>();
    public transient List<Voc> library = new ArrayList<>();

    public List<VocEntry> obtained = new ArrayList<>();
    public List<VocEntry> newVocs = new ArrayList<>();

    public VsVocLibrary() {
        for(Voc v : VocRegistry.getVisibleVocs()) {
            library.add(v);
            vocIds.put(v.getId(), new VocEntry(v));
        }
    }

    @Override
    public void add(VocEntry voc) {
        VocEntry regMod = getEntry(voc);
        // Entries whose ID is not among the visible vocs resolve to null and are dropped; contains
        // keeps obtained free of duplicates.
        if (regMod != null && !obtained.contains(regMod)) {
            obtained.add(regMod);
        }
    }

    @Override
    public void addNew(VocEntry voc) {
        // Null is ignored and an entry already queued is not added twice.
        if (voc != null && !newVocs.contains(voc)) {
            newVocs.add(voc);
        }
    }

    @Override
    public void check(Voc voc) {
        newVocs.remove(voc);
    }

    public VocEntry getEntry(Voc voc) {
        return voc == null ? null : vocIds.get(voc.getId());
    }

    @Override
    public List<Voc> getLibrary() {
        return library;
    }

    public List<VocEntry> getNewVocs() {
        return newVocs;
    }

    @Override
    public List<VocEntry> getObtained() {
        return obtained;
    }

    public Map<ID, VocEntry> getVocIds() {
        return vocIds;
    }

    @Override
    public boolean hasNew() {
        return newVocs.size() > 0;
    }

    @Override
    public boolean isNew(Voc voc) {
        return newVocs.contains(voc);
    }

    @Override
    public boolean isObtained(Voc voc) {
        // Resolves to the canonical entry first, matching how add stores entries.
        return obtained.contains(getEntry(voc));
    }

    public void load() {
        FileHandle file = GameFiles.getFile(getPath());
        if (file.exists()) {
            VsVocLibrary data = GameFiles.read(file, null, VsVocLibrary.class);
            if (data != null) {
                // The loaded lists replace the current ones outright rather than merging; a
                // missing file leaves the existing lists untouched.
                obtained = data.getObtained();
                newVocs = data.getNewVocs();
            }
        }
    }

    public void save() {
        FileHandle file = GameFiles.getFile(getPath());
        // Written with a null Json config, the same way load reads it.
        GameFiles.write(file, this, null);
    }

    public String getPath() {
        return "library.json";
    }
}
