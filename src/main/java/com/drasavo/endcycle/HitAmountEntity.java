/*
 * A BattleEntity whose damage path clamps each hit's amount before the normal blocking logic runs.
 * Its spawn constructor sets health to the hit count and sets the party directly.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * An entity that counts hits rather than damage: every hit that gets through takes one health, so
 * its health is the number of hits it can take.
 */
public class HitAmountEntity extends BattleEntity {

    public HitAmountEntity(BattleEntityData data, CustomCache cache, int x, int y) {
        super(data, cache, x, y);
    }

    public HitAmountEntity(ID patchwork, HitProperty source, int hits, Party party, int x, int y) {
        super(null, hits, x, y);
        setParty(party);
        // A null ID skips setting a timer.
        if (patchwork != null) {
            setTimerById(patchwork);
        }
    }

    @Override
    public void damageUnlessBlocked(int damage) {
        // Any positive amount becomes 1 and zero or less stays 0, so a 250-damage hit and a
        // 1-damage hit each remove one point.
        super.damageUnlessBlocked(damage > 0 ? 1 : 0);
    }
}
