/*
 * Builds per-slot lists of VocEntry from the visible vocs in the registry, so entries can be drawn
 * at random without replacement. Each visible voc gets a plain entry. Vocs whose level lies in
 * [MIN_LEVEL, MAX_LEVEL) also get one styled entry for each applicable style that wins a rarity
 * roll on the battle random. takeEntry removes and returns a random entry from a slot, or returns
 * null when the slot is missing or empty.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Pool of VoCs for random voc selection.
 */
public class VocPool {
    public Map<Integer, List<VocEntry>> entriesBySlot = new HashMap<>();

    public VocPool(Random battleRandom) {
        for (Voc voc : VocRegistry.getVocs()) {
            if (!voc.isVisible()) continue;
            this.addEntry(voc, null);
            // A voc with a level outside this range keeps its plain entry but gets no styled
            // entries.
            if (voc.getLevel() < Voc.MIN_LEVEL || voc.getLevel() >= Voc.MAX_LEVEL) continue;
            for (VocStyle style : VocStyleRegistry.getStyles()) {
                if (!this.isStyleApplicable(voc, style)) continue;
                if (RandomUtils.rollChance(battleRandom, style.getRarity())) this.addEntry(voc, style);
            }
        }
    }

    public VocEntry takeEntry(Integer slot, Random random) {
        List<VocEntry> list = entriesBySlot.get(slot);
        if (list == null || list.isEmpty()) return null;
        int i = RandomUtils.pickIndex(random, list);
        return list.remove(i);
    }

    public final boolean isStyleApplicable(Voc voc, VocStyle style) {
        // Only the first AFFECTS_ALLY or AFFECTS_ENEMY tag in the style's preference decides the
        // result. The style applies if the voc carries that tag and not otherwise; with no such
        // tag it always applies. For example, a voc tagged only AFFECTS_ENEMY matches the
        // preference [AFFECTS_ENEMY, AFFECTS_ALLY].
        loop:
        for (VocTag tag : style.getTagPreference()) {
            switch (tag) {
                case AFFECTS_ALLY:
                case AFFECTS_ENEMY:
                    break;
                default:
                    continue;
            }
            for (VocTag vocTag : voc.getTags()) {
                if (vocTag == tag) break loop;
            }
            return false;
        }
        return true;
    }

    public void addEntry(Voc voc, VocStyle style) {
        VocEntry entry = new VocEntry(voc);
        if (style != null) entry.setStyle(style);
        // The slot comes from the new entry, and that slot's list is created when it is first
        // used.
        List<VocEntry> list = entriesBySlot.get(entry.getSlot());
        if (list == null) {
            list = new ArrayList<>();
            entriesBySlot.put(entry.getSlot(), list);
        }
        list.add(entry);
    }
}
