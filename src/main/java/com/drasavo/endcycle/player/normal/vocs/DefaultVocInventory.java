/*
 * Keeps a player's vocs as a counted pool of entries, a counted pool of style mods and a list of
 * packs with one current pack, each pack holding entries by role and slot. Entries move between
 * the pool and the packs: placing an entry takes it out of the pool, and whatever leaves a slot
 * goes back to the pool. Applying a style swaps mods between an entry and the mod pool.
 */
package com.drasavo.endcycle.player.normal.vocs;

import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.VocIds;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class DefaultVocInventory implements VocInventory {
    public VocPack pack;
    public CollectiveList<VocEntry> vocs = new CollectiveList<>(999);
    public CollectiveList<VocStyleEntry> mods = new CollectiveList<>(99);

    public List<VocPack> packs = new ArrayList<>(10);

    public DefaultVocInventory() {
        createDefaultInventory();
    }

    public DefaultVocInventory createDefaultInventory() {
        // Clearing first makes the rebuild replace all state, so the new starter pack becomes the
        // only pack and the current one.
        clear();
        pack = new VocPack();
        packs.add(pack);

        mods.add(null);

        pack.get(0).add(VocIds.Cannon.getEntry());
        pack.get(0).add(VocIds.Chipper.getEntry());
        pack.get(0).add(VocIds.Grenade.getEntry());
        pack.get(0).add(VocIds.RushSword.getEntry());

        pack.get(1).add(VocIds.PanelGrab.getEntry());
        pack.get(1).add(VocIds.AreaGrab.getEntry());
        pack.get(1).add(VocIds.Neutralize.getEntry());
        pack.get(1).add(VocIds.PanelCrack.getEntry());

        pack.get(2).add(VocIds.Heal.getEntry());
        pack.get(2).add(VocIds.Blocker.getEntry());
        pack.get(2).add(VocIds.Guard.getEntry());
        pack.get(2).add(VocIds.Barrier.getEntry());

        pack.setName("Default Pack");

        // The pool starts with two of each of eight vocs and differs from the starter pack: the
        // pack holds Grenade, Neutralize, PanelCrack, Guard and Barrier, while the pool holds
        // Spreader instead.
        vocs.add(VocIds.Cannon.getEntry(), 2);
        vocs.add(VocIds.Chipper.getEntry(), 2);
        vocs.add(VocIds.Spreader.getEntry(), 2);
        vocs.add(VocIds.RushSword.getEntry(), 2);

        vocs.add(VocIds.PanelGrab.getEntry(), 2);
        vocs.add(VocIds.AreaGrab.getEntry(), 2);

        vocs.add(VocIds.Heal.getEntry(), 2);
        vocs.add(VocIds.Blocker.getEntry(), 2);
        return this;
    }

    @Override
    public boolean add(Voc voc) {
        if (voc == null) return false;
        VocEntry vocEntry = new VocEntry(voc);
        return vocs.add(vocEntry);
    }

    @Override
    public void add(Voc voc, int number) {
        if (voc != null) {
            // One template entry is copied on each iteration, so the pool gets that many separate
            // objects; a count of zero or less adds nothing.
            VocEntry entry = new VocEntry(voc);
            for (int i = 0; i < number; i++) {
                vocs.add(entry.copy());
            }
        }
    }

    public void clear() {
        vocs.clear();
        mods.clear();
        packs.clear();
        pack = null;
    }

    @Override
    public int addPack(VocPack pack) {
        packs.add(pack);
        return packs.size() - 1;
    }

    @Override
    public VocPack getPack() {
        return pack;
    }

    @Override
    public int getPackIndex() {
        return packs.indexOf(pack);
    }

    @Override
    public List<VocPack> getPacks() {
        return packs;
    }

    @Override
    public CollectiveList<VocStyleEntry> getMods() {
        return mods;
    }

    @Override
    public CollectiveList<VocEntry> getVocs() {
        return vocs;
    }

    @Override
    public VocEntry modify(VocPack pack, int role, int slot, VocStyle mod) {
        VocEntry entry;
        VocStyle oldMod;
        // Without a pack, slot indexes the pool's unique entries and role is ignored: the entry is
        // taken out, copied, styled and put back through add.
        if (pack == null) {
            entry = getVocs().getUniques().get(slot);
            getVocs().remove(entry);
            entry = entry.copy();
            oldMod = entry.setStyle(mod);
            add(entry);
        } else {
            entry = pack.get(role).get(slot);
            if (entry != null) {
                oldMod = entry.setStyle(mod);
            } else {
                oldMod = null;
            }
        }
        // Mods move only when an entry existed: restyling from A to B takes one B out of the mod
        // pool and returns one A, and a null style just returns the old one.
        if (entry != null) {
            if (mod != null) {
                getMods().remove(new VocStyleEntry(mod));
            }
            if (oldMod != null) {
                getMods().add(new VocStyleEntry(oldMod));
            }
        }
        return entry;
    }

    @Override
    public void moveVoc(VocEntry item1, VocEntry item2) {
        List<VocEntry> vocs = getVocs().getUniques();
        int index1 = vocs.indexOf(item1);
        int index2 = vocs.indexOf(item2);

        // Both entries must be in the unique list; an absent one gives index -1, and set throws.
        vocs.set(index1, item2);
        vocs.set(index2, item1);
    }

    @Override
    public void moveVocInPack(VocPack pack, int role1, int slot1, int role2, int slot2) {
        RolePack rolePack = pack.get(role1);
        VocEntry item1 = rolePack.get(slot1);
        // The value set returns for the target slot goes into the first slot, which makes this a
        // swap when that value is the target's previous occupant.
        VocEntry item2 = pack.get(role2).set(slot2, item1);
        rolePack.set(slot1, item2);
    }

    @Override
    public void removeFromPack(VocPack pack, int role, int slot) {
        Voc voc = pack.get(role).remove(slot);
        if (voc != null) {
            add(voc);
        }
    }

    @Override
    public boolean addToPack(VocPack pack, int role, int slot, VocEntry item) {
        // Nothing changes unless the item was in the pool; the slot's old voc goes back to the
        // pool before a new entry built from the item takes the slot.
        if (getVocs().remove(item)) {
            removeFromPack(pack, role, slot);
            pack.get(role).set(slot, new VocEntry(item));
            return true;
        }
        return false;
    }

    @Override
    public void setPlayerCharacter(VocPack pack, ID playerCharacter) {
        pack.setCharacter(playerCharacter);
    }

    @Override
    public void setPackName(VocPack pack, String name) {
        pack.setName(name);
    }

    @Override
    public void setPackNormal(VocPack pack, int normal) {
        pack.setNormal(normal);
    }

    public void setPack(VocPack pack) {
        this.pack = pack;
    }

    @Override
    public void setPackIndex(int index) {
        pack = packs.get(index);
    }
}
