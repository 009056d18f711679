/*
 * Builds a pack named Shuffle that holds a single role pack, whose four slots are refilled at
 * random from the visible vocs in VocRegistry with the matching slot. The four slot lists are
 * captured once, when the pack is built. The role pack rerolls lazily from inside get, once the
 * shared clock has moved past its last roll.
 */
package com.drasavo.endcycle.features.vocs.packs;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.ScreenMetrics;
import com.drasavo.endcycle.VocRegistry;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;

import java.util.ArrayList;
import java.util.List;

public class RandomPack extends VocPack {
    public List<Voc> slot0Vocs, slot1Vocs, slot2Vocs, slot3Vocs;

    public final List<Voc> visibleVocsInSlot(final int slot) {
        final List<Voc> list = new ArrayList<Voc>();
        for (final Voc voc : VocRegistry.getVocs())
            if (voc.isVisible() && voc.getSlot() == slot)
                list.add(voc);
        return list;
    }

    public class RandomRolePack extends RolePack {
        {
            refreshAttacks();
        }

        /**
         * Picks uniformly from index 0 to size - 1, since MathUtils.random with int bounds
         * includes both ends.
         */
        private VocEntry getRandom(final List<Voc> vocs) {
            return new VocEntry(vocs.get(MathUtils.random(0, vocs.size() - 1)));
        }

        public void refreshAttacks() {
            set(0, getRandom(slot0Vocs));
            set(1, getRandom(slot1Vocs));
            set(2, getRandom(slot2Vocs));
            set(3, getRandom(slot3Vocs));
        }

        public double lastRandom;

        @Override
        public VocEntry get(final int i) {
            // rerolls the attacks once the clock has moved more than 1 past the last roll
            if (lastRandom + 1 < ScreenMetrics.stateTime) {
                // The stamp is set before refreshAttacks because each set there runs refresh,
                // which calls get again; the updated stamp keeps that nested get from rerolling.
                lastRandom = ScreenMetrics.stateTime;
                refreshAttacks();
            }
            return super.get(i);
        }
    }

    {
        setName("Shuffle");
        // These lists are filled before the RandomRolePack is created, since its initializer reads
        // all four of them.
        slot0Vocs = visibleVocsInSlot(0);
        slot1Vocs = visibleVocsInSlot(1);
        slot2Vocs = visibleVocsInSlot(2);
        slot3Vocs = visibleVocsInSlot(3);
        setVocs(new RolePack[]{new RandomRolePack()});
    }
}
