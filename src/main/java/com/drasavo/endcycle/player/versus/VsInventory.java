/*
 * Keeps the versus-mode player's money, loose voc copies, style mods and voc packs, and persists
 * them to inventory.json, with the voc library and customizations in their own files. Every voc
 * entering the inventory is also registered with the global voc library, and is flagged new unless
 * it arrives through loading or a pack. Moving a voc into a pack takes one copy out of vocs;
 * removing or replacing it puts it back. load reads saved data first and, when nothing usable is
 * read and no pack index was ever set, installs a starter kit.
 */
package com.drasavo.endcycle.player.versus;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.SerializationException;
import com.drasavo.endcycle.GameFiles;
import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.VocIds;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.PlayerCustomizations;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class VsInventory implements VsVocInventory {
    private static final String PATH = "inventory.json";
    private static final String CUSTOMIZATION_PATH = "customizations.json";

    /**
     * Passed to both CollectiveLists; VsShopHandler uses the same value 99 for its stock limit.
     */
    private static final int MAX_COPIES = 99;

    public final List<VocPack> packs = new ArrayList<>();

    public final CollectiveList<VocEntry> vocs = new CollectiveList<>(MAX_COPIES);
    public final CollectiveList<VocStyleEntry> mods = new CollectiveList<>(MAX_COPIES);

    public int money;
    /**
     * -1 means no index has been chosen yet; load installs the starter kit only while it is still
     * -1. Reads go through getPackIndex, which clamps it into the pack list's range.
     */
    public int packIndex = -1;

    public PlayerCustomizations customizations = new PlayerCustomizations();


    /**
     * Adds each id's entry to one role slot of the pack, in argument order.
     */
    private void addToPack(VocPack pack, int index, VocIds... vocs) {
        for(VocIds v : vocs) {
            pack.get(index).add(v.getEntry());
        }
    }

    /**
     * Replaces this inventory's contents with a freshly deserialized one. Illegal vocs are
     * dropped, and copied vocs are registered with asked=true so loading never flags them as new.
     * Customizations are not copied here; loadData reads them.
     */
    private void copyFromInventory(VsInventory inventory) {
        vocs.clear();
        for(VocEntry v : inventory.getVocs().getUniques()) {
            if (!v.isIllegal()) {
                addToLibrary(v, true);
                // Keeps the saved copy count, e.g. three saved copies of one voc come back as
                // amount 3.
                vocs.add(v, inventory.getVocs().amountOf(v));
            }
        }

        mods.clear();
        mods.addAll(inventory.getMods());

        // Packs go through addPack so their vocs are registered in the library too; indices follow
        // the saved order.
        packs.clear();
        for(VocPack p : inventory.getPacks()) {
            addPack(p);
        }

        packIndex = inventory.getPackIndex();

        money = inventory.getMoney();
    }

    private void updatePack(VocPack pack, String name, int normal, ID character) {
        pack.setName(name);
        pack.setNormal(normal);
        pack.setCharacter(character);
    }

    @Override
    public boolean add(Voc voc) {
        // Wraps the voc in a new entry, flags it new in the library, and returns the
        // CollectiveList's result for the add.
        VocEntry entry = new VocEntry(voc);
        addToLibrary(entry, false);
        return vocs.add(entry);
    }

    @Override
    public boolean addMoney(int money) {
        this.money += money;
        return true;
    }

    @Override
    public int addPack(VocPack pack) {
        // Null slots are skipped. The returned index is the new pack's position in packs, usable
        // with setPackIndex.
        for(RolePack rolePack : pack.getVocs()) {
            for(VocEntry v : rolePack) {
                if (v != null) {
                    addToLibrary(v, true);
                }
            }
        }
        packs.add(pack);
        return packs.size() - 1;
    }

    /**
     * asked=true only records the voc as obtained; false also queues it in the library's new list.
     */
    public void addToLibrary(VocEntry voc, boolean asked) {
        Globals.getVocLibrary().add(voc);
        if (!asked) {
            Globals.getVocLibrary().addNew(voc);
        }
    }

    @Override
    public PlayerCustomizations getCustomizations() {
        return customizations;
    }

    @Override
    public CollectiveList<VocStyleEntry> getMods() {
        return mods;
    }

    @Override
    public int getMoney() {
        return money;
    }

    /**
     * The selected pack, or null while there are no packs.
     */
    @Override
    public VocPack getPack() {
        return packs.isEmpty() ? null : packs.get(getPackIndex());
    }

    @Override
    public int getPackIndex() {
        return MathUtils.clamp(packIndex, 0, packs.size() - 1);
    }

    @Override
    public List<VocPack> getPacks() {
        return packs;
    }

    @Override
    public CollectiveList<VocEntry> getVocs() {
        return vocs;
    }

    @Override
    public void load() {
        // A failed local read installs the starter kit only while packIndex is still -1, so an
        // inventory that already has a chosen pack keeps its in-memory state.
        if (!loadLocal()) {
            if (packIndex == -1) {
                loadFallback();
            }
        }
    }

    /**
     * Must run before the inventory is copied: VsVocLibrary.load replaces its obtained and new
     * lists, so running it afterwards would discard the registrations copyFromInventory makes.
     */
    public void loadData() {
        Globals.getVocLibrary().load();
        customizations.load(getCustomizationPath());
    }

    public void loadFallback() {
        packs.clear();
        vocs.clear();
        mods.clear();
        // Index 0 selects the starter pack added below and moves packIndex off -1, so a later
        // failed load does not reset the inventory again.
        packIndex = 0;

        money = 3000;

        VocPack starter = new VocPack("Starter Kit");


        // Role slots 0, 1 and 2 each receive four vocs.
        addToPack(starter, 0,

                VocIds.Cannon, VocIds.RushSword, VocIds.Spreader, VocIds.Neutralize
        );

        addToPack(starter, 1,

                VocIds.Guard, VocIds.Heal, VocIds.Regen, VocIds.Barrier
        );

        addToPack(starter, 2,

                VocIds.PanelCrack, VocIds.StunWave, VocIds.PanelGrab, VocIds.AreaGrab
        );

        // addPack registers each starter voc as obtained without flagging it new.
        addPack(starter);
    }

    public boolean loadLocal() {
        loadData();

        FileHandle file = GameFiles.getFile(getPath());
        if (file.exists()) {
            VsInventory inventory;
            try {
                // Reads into a separate instance, so a failed read leaves this inventory
                // unchanged; state is overwritten only by copyFromInventory.
                inventory = GameFiles.read(file, Globals.getJson(), VsInventory.class);
            } catch (GdxRuntimeException | SerializationException e) {
                if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
                    e.printStackTrace();
                }

                //try reading the file again without the game's Json setup
                try {
                    inventory = GameFiles.read(file, null, VsInventory.class);
                } catch (GdxRuntimeException | SerializationException e1) {
                    if (EndCycleProperties.platform == EndCycleProperties.Platform.DEV) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }

            // A loaded inventory with no packs is treated as not loaded.
            if (inventory.getPacks().isEmpty()) {
                return false;
            }

            // Reached only when a read succeeded and produced at least one pack.
            copyFromInventory(inventory);
            return true;
        }

        return false;
    }

    /**
     * Applies mod as the style of one voc and returns that voc. With pack null the voc is the
     * loose entry at vocIndex in vocs: it is taken out, copied, restyled and added back; otherwise
     * the voc in the pack slot is restyled in place. The new mod leaves the mods list and any
     * replaced style returns to it, e.g. replacing style A with B removes one B entry and adds one
     * A. A null mod strips the style without consuming anything.
     */
    @Override
    public VocEntry modify(VocPack pack, int packIndex, int vocIndex, VocStyle mod) {
        VocEntry voc;
        VocStyle prev;

        //out of pack
        if (pack == null) {
            voc = vocs.remove(vocIndex).copy();
            prev = voc.setStyle(mod);
            vocs.add(voc);
        }
        else {
            RolePack rp = pack.get(packIndex);
            voc = rp.get(vocIndex);
            prev = voc.setStyle(mod);
        }

        if (mod != null) {
            mods.remove(new VocStyleEntry(mod));
        }
        if (prev != null) {
            mods.add(new VocStyleEntry(prev));
        }

        return voc;
    }

    @Override
    public void moveVoc(VocEntry source, VocEntry target) {
        vocs.swap(source, target);
    }

    @Override
    public void moveVocInPack(VocPack pack, int fromPackIndex, int fromVocIndex, int toPackIndex, int toVocIndex) {
        // Same source and target slot is a no-op; the two slots may lie in different role packs.
        if (fromPackIndex != toPackIndex || fromVocIndex != toVocIndex) {
            RolePack from = pack.get(fromPackIndex);
            RolePack to = pack.get(toPackIndex);
            // Inner calls run first: the source voc is removed, placed in the target slot, and the
            // value set returns for the target goes into the source slot, e.g. moving A onto B
            // leaves B where A was.
            from.set(fromVocIndex, to.set(toVocIndex, from.remove(fromVocIndex)));
        }
    }

    @Override
    public void removeFromPack(VocPack pack, int packIndex, int vocIndex) {
        // The removed voc returns to the loose vocs; an empty slot yields null and adds nothing.
        RolePack rp = pack.get(packIndex);
        VocEntry old = rp.remove(vocIndex);

        if (old != null) {
            vocs.add(old);
        }
    }

    @Override
    public boolean removeMoney(int money) {
        // Refuses rather than going negative: with 200 money, removing 300 returns false and
        // leaves 200.
        if (this.money >= money) {
            this.money -= money;
            return true;
        }
        return false;
    }

    @Override
    public boolean save() {
        saveData();

        FileHandle file = GameFiles.getFile(getPath());
        // Writes this whole object with the game's Json; the library and customizations go to
        // their own files through saveData.
        GameFiles.write(file, this, Globals.getJson());
        return true;
    }

    public void saveData() {
        Globals.getVocLibrary().save();
        customizations.save(getCustomizationPath());
    }

    public void setCustomizations(PlayerCustomizations customizations) {
        this.customizations = customizations;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public void setPackIndex(int packIndex) {
        this.packIndex = packIndex;
    }

    @Override
    public void setPackName(VocPack pack, String name) {
        updatePack(pack, name, pack.getNormal(), pack.getCharacter());
    }

    @Override
    public void setPackNormal(VocPack pack, int normal) {
        updatePack(pack, pack.getName(), normal, pack.getCharacter());
    }

    @Override
    public void setPlayerCharacter(VocPack pack, ID character) {
        // Locked characters leave the pack unchanged, and the caller gets no signal.
        if (Globals.getProgress().isCharacterUnlocked(character)) {
            updatePack(pack, pack.getName(), pack.getNormal(), character);
        }
    }

    @Override
    public boolean addToPack(VocPack pack, int packIndex, int vocIndex, VocEntry voc) {
        // Short-circuits on a null pack before touching vocs; otherwise the voc must come out of
        // the loose vocs first, and if that removal fails nothing changes.
        if (pack == null || !vocs.remove(voc)) {
            return false;
        }

        RolePack rp = pack.get(packIndex);

        // A copy goes into the role pack, and any voc it displaces goes back to the loose vocs.
        VocEntry old = rp.set(voc.copy());
        if (old != null) {
            vocs.add(old);
        }

        return true;
     }

    @Override
    public void add(Voc voc, int amount) {
        // Adds several copies at once, flagging the voc new in the library like the single add.
        VocEntry entry = new VocEntry(voc);
        addToLibrary(entry, false);
        vocs.add(entry, amount);
    }

    private String getCustomizationPath() {
        return CUSTOMIZATION_PATH;
    }

    public String getPath() {
        return PATH;
    }
}
