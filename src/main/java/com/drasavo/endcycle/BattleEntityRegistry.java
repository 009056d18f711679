/*
 * Holds one shared, lazily loaded store of battle entity data read from a JSON path and answers
 * lookups against it. Entries are found by ID or filtered by their visible flag. Each method is
 * static and reads the same store, so a reload changes what every later call sees.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class BattleEntityRegistry {

  public static final String PATH = "data/battle/entities.json";

  /**
   * Shared by all callers; reload() replaces its contents for every later call.
   */
  public static DataStore<BattleEntityData> battleEntities =
      new DataStore<>(PATH, BattleEntityData.class);

  public static BattleEntityData get(ID id) {
    return ID.findObject(battleEntities.getAll(), id);
  }

  /**
   * Builds a new list on each call, keeping the store's order. Unlike hasVisibleEntities it does
   * not check that the store has loaded.
   */
  public static List<BattleEntityData> getVisibleEntities() {
    List<BattleEntityData> visible = new ArrayList<>();
    for (BattleEntityData data : battleEntities.getAll()) {
      if (data.isVisible()) {
        visible.add(data);
      }
    }
    return visible;
  }

  public static boolean hasVisibleEntities() {
    // Returns false before the store has loaded instead of reading it, then stops at the first
    // visible entry.
    if (!battleEntities.isLoaded())
      return false;
    for (BattleEntityData data : battleEntities.getAll()) {
      if (data.isVisible()) {
        return true;
      }
    }
    return false;
  }

  public static void reload() {
    battleEntities.reload();
  }

  public static List<BattleEntityData> getAll() {
    return battleEntities.getAll();
  }
}
