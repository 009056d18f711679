/*
 * Contract for a player's voc collection: a counted pool of voc entries, a counted pool of style
 * mods, and a list of packs with one current pack chosen by index. Packs are addressed by role and
 * slot, and the methods move entries between the pool and pack slots, apply a style to an entry,
 * and set a pack's name, normal value and character.
 */
package com.drasavo.endcycle.player;

import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public interface VocInventory {
    void add(Voc voc, int amount);

    boolean add(Voc voc);

    int addPack(VocPack pack);

    boolean addToPack(VocPack pack, int role, int slot, VocEntry item);

    CollectiveList<VocStyleEntry> getMods();

    VocPack getPack();

    int getPackIndex();

    List<VocPack> getPacks();

    CollectiveList<VocEntry> getVocs();

    VocEntry modify(VocPack pack, int role, int slot, VocStyle style);

    void moveVoc(VocEntry index1, VocEntry index2);

    void moveVocInPack(VocPack pack, int role, int slot, int newRole, int newSlot);

    void removeFromPack(VocPack pack, int role, int slot);

    void setPackIndex(int index);

    void setPackName(VocPack pack, String name);

    void setPackNormal(VocPack pack, int normal);

    void setPlayerCharacter(VocPack pack, ID playerCharacter);
}
