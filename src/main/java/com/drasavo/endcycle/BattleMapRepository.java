package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

/**
 * A repository used to access the battle maps defined in the maps data file.
 */
public class BattleMapRepository
{
    public static final String PATH = "data/battle/maps.json";
    public static final DataStore<BattleFieldData> battleMaps = new DataStore<>(PATH, BattleFieldData.class);

    /**
     * Finds the battle map with the given ID.
     *
     * @param id
     *            the ID of the map to find
     * @return the found map
     */
    public static BattleFieldData findMap(ID id)
    { return ID.findObject(battleMaps.getAll(), id); }

    /**
     * Rereads the maps file; later calls to findMap and getAllMaps see the new data.
     */
    public static void reload()
    {
        battleMaps.reload();
    }

    public static List<BattleFieldData> getFields()
    { return battleMaps.getAll(); }
}
