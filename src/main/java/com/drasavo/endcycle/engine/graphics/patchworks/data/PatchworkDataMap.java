/*
 * Keeps two DataStores, one of full PatchworkData and one of PatchworkMetaData, each bound to its
 * own folder, and treats them as one shared ID space. load and save act on both stores, patchworks
 * first. The create methods return new objects stamped with the first ID that neither store uses.
 * getAllPatchworks merges both stores into PatchworkData by expanding each metadata entry.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data;

import com.drasavo.endcycle.DataStore;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.engine.graphics.patchworks.data.meta.BattleEntityPatchworkMetaData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.meta.BattleLayeredPatchworkMetaData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.meta.SimplePatchworkMetaData;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

@KeepClass
public class PatchworkDataMap {

    public DataStore<PatchworkData> patchworks;
    public DataStore<PatchworkMetaData> patchworkMetaData;

    public PatchworkDataMap(String patchworkFolder, String metaDataFolder) {
        patchworks = new DataStore<>(patchworkFolder, PatchworkData.class, true);
        patchworkMetaData = new DataStore<>(metaDataFolder, PatchworkMetaData.class, true);
    }

    public void load() {
        patchworks.reload();
        patchworkMetaData.reload();
    }

    public void save() {
        patchworks.save();
        patchworkMetaData.save();
    }

    /**
     * Starts from new ID(0L) and calls increment until occupied is false. For example, if the
     * start id and the next two increments are all taken, occupied runs four times and the fourth
     * id is returned. Each probe scans both stores.
     */
    public ID getNextId() {
        ID id = new ID(0L);

        while (occupied(id)) {
            id.increment();
        }

        return id;
    }

    /**
     * A match in either store counts, so data and metadata can never be given the same id by
     * getNextId.
     */
    public boolean occupied(ID id) {
        for (PatchworkData data : patchworks.getAll()) {
            if (ID.equals(id, data.getId())) {
                return true;
            }
        }

        for (PatchworkMetaData data : patchworkMetaData.getAll()) {
            if (ID.equals(id, data.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The id is not reserved until the object is added to a store, so two create calls made before
     * either result is stored return equal ids.
     */
    public PatchworkData createData() {
        PatchworkData data = new PatchworkData();
        data.setId(getNextId());

        return data;
    }

    public BattleEntityPatchworkMetaData createBattleMetaData() {
        BattleEntityPatchworkMetaData metaData = new BattleEntityPatchworkMetaData();
        metaData.setId(getNextId());

        return metaData;
    }

    public SimplePatchworkMetaData createSimpleMetaData() {
        SimplePatchworkMetaData metaData = new SimplePatchworkMetaData();
        metaData.setId(getNextId());

        return metaData;
    }

    public BattleLayeredPatchworkMetaData createBattleLayeredMetaData() {
        BattleLayeredPatchworkMetaData metaData = new BattleLayeredPatchworkMetaData();
        metaData.setId(getNextId());

        return metaData;
    }

    /**
     * Unlike getAllPatchworks, metadata entries are returned as they are, not converted.
     */
    public List<Identifiable2> getAllData() {
        List<Identifiable2> data = new ArrayList<>();
        data.addAll(patchworks.getAll());
        data.addAll(patchworkMetaData.getAll());

        return data;
    }

    /**
     * Stored PatchworkData come first, then one entry per metadata item, built fresh by
     * createPatchworkData on every call. The list is presized to the sum of both counts.
     */
    public List<PatchworkData> getAllPatchworks() {
        List<PatchworkData> patchworkData = patchworks.getAll();
        List<PatchworkMetaData> patchworkMetaData = this.patchworkMetaData.getAll();
        List<PatchworkData> patchworks = new ArrayList<>(patchworkData.size() + patchworkMetaData.size());

        patchworks.addAll(patchworkData);

        for (PatchworkMetaData data : patchworkMetaData) {
            patchworks.add(data.createPatchworkData());
        }

        return patchworks;
    }

    public List<PatchworkData> getPatchworks() {
        return patchworks.getAll();
    }

    public List<PatchworkMetaData> getPatchworkMetaData() {
        return patchworkMetaData.getAll();
    }
}
