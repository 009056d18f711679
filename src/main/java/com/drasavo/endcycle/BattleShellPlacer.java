package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.BattleFieldSpawnPoint;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Places the supplied shells in their dedicated spawn areas.
 */
public class BattleShellPlacer {
    /**
     * Spawns the supplied shells on the battle field using the configuration in the informational instance.
     * @param data      Battle field configuration.
     * @param shells    Battle shell instances to place.
     */
    public static void place(BattleFieldData data, List<BattleEntityShell> shells) {
        //1. Group all shells by their assigned party
        Map<Party, List<BattleEntityShell>> partySlots = groupByParty(shells);

        //2. Place each party separately
        for (Party party : partySlots.keySet()) {
            List<BattleEntityShell> arrangedShells = partySlots.get(party);
            // Every party has a list from groupByParty, so parties without shells are skipped
            // here.
            if (arrangedShells.size() > 0) {
                placeParty(data, party, arrangedShells);
            }
        }
    }

    /**
     * Partitions the supplied shells in their respective groups based on their party.
     * Parties without shells get empty lists.
     * @param shells    Battle shell instances to arrange.
     * @return          Partitioned lists of the shell instances based on their party.
     */
    public static Map<Party, List<BattleEntityShell>> groupByParty(List<BattleEntityShell> shells) {
        Map<Party, List<BattleEntityShell>> partySlots = new HashMap<Party, List<BattleEntityShell>>();
        for (Party party : Party.values()) {
            partySlots.put(party, new ArrayList<BattleEntityShell>());
        }
        for (BattleEntityShell shell : shells) {
            // Every party already has a list, so lookups for a known party never miss.
            partySlots.get(shell.getParty()).add(shell);
        }
        return partySlots;
    }

    /**
     * Places all shells belonging to the same party on the map.
     * @param data          Battle field configuration.
     * @param party         Party to place.
     * @param battleShells  All shells belonging to the party.
     */
    public static void placeParty(BattleFieldData data, Party party, List<BattleEntityShell> battleShells) {
        //1. Use configured spawn points when applicable
        List<SpawnSlot> available = collectSpawnSlots(data, party, battleShells.size());

        //2. Add spawn points when none are available
        if (available.size() == 0) {
            // Fallback layout: enemies stand turned in column width - 2, all other parties in
            // column 1.
            boolean turned = party == Party.ENEMY;
            int xLocation = party == Party.ENEMY ? data.getWidth() - 2 : 1;
            // One shell takes the middle row, two take top and bottom, three add a middle slot one
            // column further back. With four or more only two slots exist, so only two shells are
            // placed. Example: height 5 gives middle row 2.
            if (battleShells.size() == 1) {
                //Center on the middle row
                available.add(new SpawnSlot(xLocation, (data.getHeight() - 1) / 2, turned));
            }
            else if (battleShells.size() == 3) {
                //Middle row, one column further back
                available.add(new SpawnSlot(xLocation + (party == Party.ENEMY ? 1 : -1), (data.getHeight() - 1) / 2, turned));
            }

            if (battleShells.size() > 1) {
                //Top and bottom rows
                available.add(new SpawnSlot(xLocation, 0, turned));
                available.add(new SpawnSlot(xLocation, data.getHeight() - 1, turned));
            }
        }

        //3. Assign random slots while any are left
        for (int i = 0; i < battleShells.size() && available.size() > 0; i++) {
            // Each slot is removed once taken, so no two shells share a slot. Extra matching slots
            // stay unused.
            SpawnSlot slot = available.remove(MathUtils.random(0, available.size() - 1));
            BattleEntityShell shell = battleShells.get(i);
            shell.setPosition(slot.x, slot.y);
            shell.setTurned(slot.turned);
        }
    }

    /**
     * Collects the spawn slots from the battle field configuration that match the group size
     * @param data          Battle field configuration.
     * @param party         Party that the spawn slot must correspond to.
     * @param allyCount     Number of entities that belong to this party.
     * @return              List of spawn slots that match the conditions.
     */
    public static List<SpawnSlot> collectSpawnSlots(BattleFieldData data, Party party, int allyCount) {
        List<SpawnSlot> available = new ArrayList<SpawnSlot>();
        for (BattleFieldSpawnPoint spawnPoint : data.getSpawnPoints()) {
            //Check that the spawn point belongs to the party
            if (spawnPoint.getParty() != party) {
                continue;
            }

            //Check that spawn condition is met
            boolean passedAllyCondition = spawnPoint.getMinAllies() == 0 || spawnPoint.getMinAllies() <= allyCount;
            boolean passedNeutralCondition = spawnPoint.getMaxAllies() == 0 || allyCount <= spawnPoint.getMaxAllies();

            if (passedAllyCondition && passedNeutralCondition) {
                //Apply the flip operations on the spawn point location, flip x and flip y
                int x = spawnPoint.getX();
                int y = spawnPoint.getY();
                if (spawnPoint.isFlipX()) {
                    // Mirrors across the field, e.g. width 8 and x 1 give 6.
                    x = data.getWidth() - x - 1;
                }
                if (spawnPoint.isFlipY()) {
                    y = data.getHeight() - y - 1;
                }
                available.add(new SpawnSlot(x, y, spawnPoint.isTurn()));
            }
        }
        return available;
    }

    /**
     * Slot location and whether the entity placed there is turned.
     */
    public static class SpawnSlot {
        /**
         * Slot location.
         */
        public final int x, y;
        /**
         * Whether the entity is turned.
         */
        public final boolean turned;

        public SpawnSlot(int x, int y, boolean turned) {
            this.x = x;
            this.y = y;
            this.turned = turned;
        }
    }
}
