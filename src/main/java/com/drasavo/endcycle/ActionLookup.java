/*
 * Static access to the battle AI action table: one shared DataStore built from PATH, with find
 * matching an ID through ID.findObject over all entries.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.ai.BattleEntityActionData;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

/**
 * The AI actions of battle entities ({@link BattleEntityActionController}), read from the game's
 * data like the other battle tables.
 */
public class ActionLookup {

    public static final String PATH = "data/battle/actions.json";

    /**
     * Shared by every caller; reassigning it changes what both find and getAll see.
     */
    public static DataStore<BattleEntityActionData> actions = new DataStore<>(PATH, BattleEntityActionData.class);

    /**
     * The action with the ID, or null.
     */
    public static BattleEntityActionData find(ID id) {
        return ID.findObject(actions.getAll(), id);
    }

    public static List<BattleEntityActionData> getAll() {
        return actions.getAll();
    }
}
