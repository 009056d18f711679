package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.utils.ID;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of battles loaded from JSON, with an ID index that must be rebuilt after each
 * load.
 */
public class BattleRepository {
    public static final String PATH = "data/battle/battles.json";
    public static DataStore<BattleData> battles;
    public static Map<ID, BattleData> battlesById;

    static {
        battles = new DataStore<BattleData>(PATH, BattleData.class);
        battlesById = new HashMap<>();
    }

    /**
     * A later battle with a duplicate ID replaces the earlier one.
     */
    public static void rebuildIndex() {
        battlesById.clear();
        for (BattleData battle : battles.getAll()) {
            battlesById.put(battle.getId(), battle);
        }
    }

    public static void reload() {
        battles.reload();
        rebuildIndex();
    }

    public static BattleData getBattle(ID id) {
        return battlesById.get(id);
    }
}
