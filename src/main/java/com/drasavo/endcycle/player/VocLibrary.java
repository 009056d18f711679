/*
 * Contract for tracking which vocs are known, which have been obtained, and which stay flagged as
 * new until checked.
 */
package com.drasavo.endcycle.player;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;

import java.util.List;

public interface VocLibrary {
    void add(VocEntry voc);

    void addNew(VocEntry voc);

    void check(Voc voc);

    List<Voc> getLibrary();

    List<VocEntry> getObtained();

    boolean hasNew();

    boolean isNew(Voc voc);

    boolean isObtained(Voc voc);
}
