/*
 * Holds one static store of affinity entries read from data/affinities.json. It gives access to
 * all entries, finds one entry by its ID with ID.findObject, and reloads the store on request.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.affinity.AffinityEntry;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class AffinityRepository {

    public static DataStore<AffinityEntry> affinities = new DataStore<>("data/affinities.json", AffinityEntry.class);


    public static List<AffinityEntry> getAffinities() {
        return affinities.getAll();
    }

    public static void reload() {
        affinities.reload();
    }

    public static AffinityEntry findAffinity(ID ability) {
        return ID.findObject(affinities.getAll(), ability);
    }

}
