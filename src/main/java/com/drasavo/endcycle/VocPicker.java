/*
 * Chooses which voc entry the listener should target for a battle entity, with difficulty setting
 * every probability and delay. tick waits until the entity is not attacking or casting and the
 * cooldown allows a pick. It then calls refresh, which gathers ready entries as (pack, entry)
 * points from the last pack or from all packs. Entries passing isAllowed go into a separate
 * matching list. One point is drawn from the matching list, or from all points if none match, and
 * tick hands that entry to the listener and rolls a new delay. All rolls share one Random, so
 * every check consumes its state.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.position.VocPosition;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.endcycle.utils.objects.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VocPicker {

    public final VocSpawner listener;
    public final BattleEntity battle;
    public final Random random;
    public final int difficulty;

    public VocTag[] tagFilter;

    /**
     * packIndex outlives each refresh. When the all-packs roll fails, only the pack of the
     * previous pick is searched, which is pack 0 before any pick.
     */
    public int packIndex, entryIndex;
    public final List<Point> matchingPoints = new ArrayList<Point>();
    public final List<Point> allPoints = new ArrayList<Point>();

    public final BoundedFloat cooldown = new BoundedFloat();


    public VocPicker (VocSpawner listener, BattleEntity battle, Random random, int difficulty) {

        this.listener = listener;
        this.battle = battle;
        this.random = random;
        this.difficulty = difficulty;

    }

    public void setTagFilter (VocTag[] tagFilter) {
        this.tagFilter = tagFilter;
    }

    /**
     * Tag matching compares any entry tag by identity with any filter tag. When rollTagMatch
     * succeeds, the filter is skipped for this entry. That roll happens per entry, e.g. each one
     * has a 25% chance to bypass the filter at difficulty 3.
     */
    public final boolean isAllowed (BattleEntity entity, VocEntry entry) {

        if (!isCandidate(entity, entry)) {
            return false;
        } else if ( (tagFilter != null) && !rollTagMatch() ) {
                boolean matchFound = false;
                for (int i = 0; i < entry.getTags().size(); i++) {
                    VocTag tag = entry.getTags().get(i);
                    for (int j = 0; j < tagFilter.length; j++) {
                        if (tagFilter[j] == tag) {
                            matchFound = true;
                            break;
                        }
                    }
                    if (matchFound) {
                        break;
                    }
                }
                if (!matchFound) {
                    return false;
                }
        }

        return true;
    }

    public boolean rollAllPacks () {

        // Difficulty 1-2 gives 15%, rising to 80% at 7. Any other value, including 0, 8 and 9,
        // always searches every pack.
        switch (difficulty) {
        case 1:
        case 2:
            return RandomUtils.chance(random, 0.15f);
        case 3:
            return RandomUtils.chance(random, 0.25f);
        case 4:
            return RandomUtils.chance(random, 0.35f);
        case 5:
            return RandomUtils.chance(random, 0.5f);
        case 6:
            return RandomUtils.chance(random, 0.65f);
        case 7:
            return RandomUtils.chance(random, 0.8f);
        default:
            return true;
        }

    }

    public void tick (BattleEntity entity, float delta) {

        // If increase returns true, nothing happens this frame. Otherwise a pick is attempted and
        // the cooldown restarts.
        if (battle.isAttacking() || battle.isCasting() || cooldown.increase(delta)) {
            return;
        }

        refresh(entity);

        if (entryIndex != -1) {
            VocEntry entry = battle.getVocPack().get(packIndex).get(entryIndex);
            listener.setTarget(entry);
        }
        // The new maximum is set before the reset to the minimum, so the next wait uses the fresh
        // delay.
        cooldown.setMax(rollDelay());
        cooldown.toMin();
    }

    public boolean rollTagMatch () {
        // Difficulty 3-4 skips the tag filter 25% of the time, 5-6 15%, 7-9 10%, and any other
        // difficulty never skips it.
        switch (difficulty) {
            case 3:
            case 4:
                return RandomUtils.chance(random, 0.25F);
            case 5:
            case 6:
                return RandomUtils.chance(random, 0.15F);
            case 7:
            case 8:
            case 9:
                return RandomUtils.chance(random, 0.1F);
            default:
                return false;
        }
    }

    public void refresh (BattleEntity entity) {

        // the result is unused, only the random state advances
        rollTagMatch();

        entryIndex = -1;
        matchingPoints.clear();
        allPoints.clear();

        // all packs?
        if (!rollAllPacks()) {
            collectPoints(entity, matchingPoints, allPoints, battle.getVocPack().getVocs(), packIndex);
        } else {
            RolePack[] packs = battle.getVocPack().getVocs();
            for (int i = 0; i < packs.length; i++) {
                collectPoints(entity, matchingPoints, allPoints, packs, i);
            }
        }

        // When no entry is ready, entryIndex stays -1, packIndex keeps its old value, and tick
        // sends nothing.
        if (!allPoints.isEmpty()) {
            Point entryPoint = RandomUtils.pick(matchingPoints.isEmpty() ? allPoints : matchingPoints);
            packIndex = entryPoint.x;
            entryIndex = entryPoint.y;
        }

    }

    /**
     * Points store the pack index in x and the entry index in y. Null entries and entries whose
     * slot gauge is not ready are skipped.
     */
    public final void collectPoints (BattleEntity entity, List<Point> matchingPoints, List<Point> allPoints,
            RolePack[] pack, int packIndex) {

        SlotArray slots = pack[packIndex];

        for (int entryIndex = 0; entryIndex < slots.size(); entryIndex++) {
            VocEntry entry = (VocEntry) slots.get(entryIndex);

            if (entry != null && battle.isGaugeReady(entry.getSlot())) {

                Point entryPoint = new Point(packIndex, entryIndex);
                allPoints.add(entryPoint);

                if (isAllowed(entity, entry)) {
                    matchingPoints.add(entryPoint);
                }
            }
        }

    }

    public final boolean isCandidate (BattleEntity entity, VocEntry entry) {

        // With no entity there is nothing to place against, so every entry qualifies.
        if (entity == null) {
            return true;
        }

        if (difficulty > 3 && !isPositionFree(entity, entry.getMinimalPosition())) {

            return false;
        }

        // The 80% roll runs only above difficulty 5. When it succeeds, the optimal position must
        // also be free, in addition to the minimal one required above difficulty 3.
        if ( (difficulty > 5 && RandomUtils.chance(random, 0.8f))
                && !isPositionFree(entity, entry.getOptimalPosition())) {

            return false;
        }

        return true;

    }

    public final boolean isPositionFree (BattleEntity entity, VocPosition position) {

        if (position != null) {
            int offsetX = position.getX(battle, entity);
            int offsetY = position.getY(battle, entity);

            // A zero offset means the entity's own cell, which counts as free. Otherwise the
            // offset is added to the grid position, e.g. an entity at (3,2) with offset (1,0)
            // checks (4,2).
            if ( (offsetX == 0 && offsetY == 0)
                    || entity.canPlaceAt(entity.getGridX() + offsetX, entity.getGridY() + offsetY)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public float rollDelay () {

        // Delays in seconds: 0.6-1.8 at difficulty 1-2 and 0.4-1.3 at 3-4. At 5-6 it is 40% zero,
        // else 0.3-1.1; at 7-9 it is 70% zero, else 0.15-0.4. Anything else gives no delay.
        switch (difficulty) {
        case 1:
        case 2:
            return RandomUtils.between(random, 0.6f, 1.8f);
        case 3:
        case 4:
            return RandomUtils.between(random, 0.4f, 1.3f);
        case 5:
        case 6:
            if (RandomUtils.chance(random, 0.4f)) {
                return 0f;
            }
            return RandomUtils.between(random, 0.3f, 1.1f);
        case 7:
        case 8:
        case 9:
            if (RandomUtils.chance(random, 0.7f)) {
                return 0f;
            }
            return RandomUtils.between(random, 0.15f, 0.4f);
        default:
            return 0;
        }
    }

}
