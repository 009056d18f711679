/*
 * Turns a CPU level into a VocPack named "CPU" of one to three roles. Each role is filled slot by
 * slot from one VocPool, which all roles of the pack share. generatePack uses the libGDX shared
 * random, and generate takes any Random, for example a seeded one.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;

import java.util.Random;

/**
 * Builds the VOC packs of CPU players. Every role gets one random VOC for each of its four slots,
 * drawn from a pool of the visible VOCs (styled ones included); a higher level gets more roles:
 * one up to level 3, two up to level 6, three above.
 */
public class CpuGenerator {

    public static VocPack generatePack(int level) {
        return generate(level, MathUtils.random);
    }

    public static VocPack generate(int level, Random random) {
        VocPool pool = new VocPool(random);
        // (level + 2) / 3 is clamped to 1 to 3. Level 1 gives 1 role, level 4 gives 2, and level 7
        // and above give 3. Zero or negative levels still get one role.
        RolePack[] roles = new RolePack[MathUtils.clamp((level + 2) / 3, 1, 3)];
        for (int i = 0; i < roles.length; i++) {
            roles[i] = new RolePack();
            for (int slot = 0; slot < RolePack.AMOUNT; slot++) {
                roles[i].add(pool.takeEntry(slot, random));
            }
        }
        return new VocPack("CPU", roles);
    }
}
