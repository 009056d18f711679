package com.drasavo.endcycle.screens.battle.attacks;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ChainedSeeker;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.GameUtils;
import com.drasavo.endcycle.HpSeeker;
import com.drasavo.endcycle.LockOnTracker;
import com.drasavo.endcycle.PackComparator;
import com.drasavo.endcycle.SameRowSeeker;
import com.drasavo.endcycle.SelfSeeker;
import com.drasavo.endcycle.SortingStrategy;
import com.drasavo.endcycle.TargetSorter;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * Each constant names the party to search relative to a given party and whether the user may
 * target itself, and it can name a strategy that orders or picks targets. getEntities filters the
 * user's field by party, self, camera view, life and targetability, then hands the rest to the
 * strategy.
 */
public enum TargetType {

    /**
     * Enemy variants use party -1 and ally variants +1, while ALL uses 0 to allow both.
     */
    CLOSEST_ENEMY(false, -1, new ChainedSeeker(new TargetSorter())),
    SAME_COL_ENEMY(false, -1, new PackComparator()),
    SAME_ROW_ENEMY(false, -1, new SameRowSeeker()),
    FARTHEST_ENEMY(false, -1, new TargetSorter()),
    LOW_HP_ENEMY(true, -1, new HpSeeker()),
    HIGH_HP_ENEMY(true, -1, new ChainedSeeker(new HpSeeker())),
    CLOSEST_ALLY(false, +1, new ChainedSeeker(new TargetSorter())),
    SAME_COL_ALLY(false, +1, new PackComparator()),
    SAME_ROW_ALLY(false, +1, new SameRowSeeker()),
    FARTHEST_ALLY(false, +1, new TargetSorter()),
    LOW_HP_ALLY(true, +1, new HpSeeker()),
    HIGH_HP_ALLY(true, +1, new ChainedSeeker(new HpSeeker())),
    SELF(true, 1, new SelfSeeker()),
    ALL_ALLIES(true, 1, null),
    ALL_ENEMIES(false, -1, null),
    ALL(false, 0, null);

    public final boolean self;

    /**
     * 1 = same party.
     *
     * -1 = other party.
     *
     * 0 = both.
     */
    public final int party;

    // null returns the filtered targets unsorted
    public final SortingStrategy seeker;

    TargetType(boolean self, int party, SortingStrategy seeker) {
        this.self = self;
        this.party = party;
        this.seeker = seeker;
    }

    public EntityList getEntities(EntityList from, Party m, BattleEntity entity) {
        EntityList field = entity.getEntities();
        // For example, with m given, party 1 keeps m, party -1 uses m.invert(), and party 0 passes
        // null.
        Party allowed = getParty(m);
        EntityList targets = field.excludeParty(allowed, false, from);

        // remove self if we can't target this
        if (!self) targets.removeValue(entity, true);

        // remove entities that are not in view, not alive or not targetable
        LockOnTracker tracker = entity.getBattle().getCamera2();
        // After a removal the index steps back, because the next entity shifts into slot i and
        // must be checked too.
        for (int i = 0; i < targets.size; ++i) {
            BattleEntity e = targets.get(i);
            if (!GameUtils.isInView(tracker, e) || !e.isAlive() || !e.isTargetable()) {
                targets.removeIndex(i);
                --i;
            }
        }

        // Without a seeker the filtered list is returned in its existing order.
        return seeker != null ? seeker.seek(targets, entity) : targets;
    }

    public int getParty() {
        return party;
    }

    public Party getParty(Party p) {
        // Resolves the relative party code against p, and p is dereferenced only when the code is
        // -1.
        return party == 0 ? null : party == 1 ? p : p.invert();
    }

}
