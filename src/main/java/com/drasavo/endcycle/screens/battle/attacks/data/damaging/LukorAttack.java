/*
 * Provides SpawningAttack with an EyeCasterPatchwork at the given tile, facing like the user and
 * carrying the user's party and hit property.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.EyeCasterPatchwork;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawningAttack;

public class LukorAttack extends SpawningAttack {

	@Override
    public EyeCasterPatchwork create(int x, int y) {
        return new EyeCasterPatchwork(getUser().isFlipped(), x, y, getParty(), getHitProperty());
    }

}
