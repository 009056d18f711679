/*
 * Tracks when an entity's AI starts taking one Interactable into account. The first update call
 * rolls a reaction delay from the AI intensity, and each later call counts it down by the frame
 * time. isThreatening answers true only once that delay has reached exactly zero and the source
 * covers the asked cell, while isExpired defers wholly to the source.
 */
package com.drasavo.endcycle;

import java.util.Random;

/**
 * One dangerous object as the AI of an entity sees it. The entity notices the hazard only after a
 * reaction time that is shorter the stronger the AI is.
 */
public class Hazard {
    public final BattleEntity owner;
    public final Interactable source;
    /**
     * Seconds until the owner notices the hazard; below 0 until the first update rolls it.
     */
    public float noticeDelay = -1;

    public Hazard(BattleEntity owner, Interactable source) {
        this.owner = owner;
        this.source = source;
    }

    public boolean isExpired() {
        return source.isFinished(owner);
    }

    /**
     * The rolling call subtracts no time. Later calls clamp at 0 so that the exact zero test in
     * isThreatening is reached: a roll of 0.5 hits 0 after two more updates of 0.25.
     */
    public void update(Random random, int intensity, float delta) {
        if (noticeDelay < 0) {
            noticeDelay = rollReaction(random, intensity);
        } else {
            noticeDelay = Math.max(0, noticeDelay - delta);
        }
    }

    /**
     * Level 1 and 2 react in 0.5 to 1 second, level 9 and above at once.
     */
    public float rollReaction(Random random, int intensity) {
        // Intensities of 0 and below also fall to the default, so they react at once, just like 9
        // and above.
        switch (intensity) {
            case 1:
            case 2:
                return RandomUtils.between(random, 0.5f, 1f);
            case 3:
            case 4:
                return RandomUtils.between(random, 0.3f, 0.7f);
            case 5:
            case 6:
                return RandomUtils.between(random, 0.15f, 0.4f);
            case 7:
            case 8:
                return RandomUtils.between(random, 0f, 0.2f);
            default:
                return 0;
        }
    }

    /**
     * False until the owner has noticed the hazard.
     */
    public boolean isThreatening(int x, int y) {
        return noticeDelay == 0 && source.isInRange(owner, x, y);
    }
}
