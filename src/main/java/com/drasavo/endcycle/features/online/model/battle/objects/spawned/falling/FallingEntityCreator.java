/*
 * Rebuilds a ChargeUnit from the FallingEntityInfo held by the creator, then runs applyAll with
 * the screen and alpha. The copying constructor reads nothing from its argument.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling;

import com.drasavo.endcycle.ChargeUnit;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class FallingEntityCreator extends ScreenObjectCreator<ChargeUnit> {

    public FallingEntityCreator() {
    }

    public FallingEntityCreator(final ChargeUnit object) {

    }

    @Override
    public ChargeUnit create(final OnlineClientGameScreen screen, final float alpha) {
        return applyAll(screen, getInfo(FallingEntityInfo.class).create(), alpha);
    }

}
