/*
 * Static helpers over either libGDX MathUtils or a passed java.util.Random. Many methods are
 * aliases that forward to one core method, so a change to randomIndex, pick, between, chance or
 * nextInt reaches every alias.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;

import java.util.List;
import java.util.Random;

/**
 * Random picks and rolls. The forms without a Random use libGDX's shared generator; the forms
 * with one use it, so seeded runs (onslaught cycles, AI, replays) repeat. Callers name several
 * of these differently; each name is kept as called.
 */
public final class RandomUtils {

    private RandomUtils() {
    }

    /**
     * A random index of list, from 0 to size - 1.
     */
    public static int randomIndex(List<?> list) {
        // MathUtils.random includes its upper bound, hence size - 1. An empty list passes -1 and
        // makes the underlying nextInt(0) throw.
        return MathUtils.random(list.size() - 1);
    }

    public static int randomIndex(Random random, List<?> list) {
        // nextInt excludes its bound, so size is passed as is; an empty list throws.
        return random.nextInt(list.size());
    }

    public static int pickIndex(Random random, List<?> list) {
        return randomIndex(random, list);
    }

    /**
     * A random element of list.
     */
    public static <T> T random(List<T> list) {
        return list.get(randomIndex(list));
    }

    public static <T> T randomItem(List<T> list) {
        return random(list);
    }

    public static <T> T pick(List<T> list) {
        return random(list);
    }

    public static <T> T pick(Random random, List<T> list) {
        return list.get(randomIndex(random, list));
    }

    /**
     * A random one of the given values.
     */
    @SafeVarargs
    public static <T> T pick(T... values) {
        // The same inclusive bound as randomIndex; an empty array throws.
        return values[MathUtils.random(values.length - 1)];
    }

    public static <T> T randomElement(T[] values) {
        return pick(values);
    }

    /**
     * True with the given probability (0 never, 1 always).
     */
    public static boolean chance(Random random, float probability) {
        return random.nextFloat() < probability;
    }

    public static boolean rollChance(Random random, float probability) {
        return chance(random, probability);
    }

    /**
     * A float from min (inclusive) to max (exclusive).
     */
    public static float between(Random random, float min, float max) {
        // nextFloat lies in [0, 1), so the result never reaches max: between(r, 4, 8) gives 4 up
        // to just under 8.
        return min + random.nextFloat() * (max - min);
    }

    public static float randomBetween(Random random, float min, float max) {
        return between(random, min, max);
    }

    public static float randomInRange(Random random, float min, float max) {
        return between(random, min, max);
    }

    public static float range(Random random, float min, float max) {
        return between(random, min, max);
    }

    /**
     * An int from min to max, both inclusive.
     */
    public static int nextInt(Random random, int min, int max) {
        // The +1 makes max reachable: (r, 2, 5) gives 2 + nextInt(4), so 2 to 5. A max below min
        // makes the bound zero or negative, and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static int randomInt(Random random, int min, int max) {
        return nextInt(random, min, max);
    }
}
