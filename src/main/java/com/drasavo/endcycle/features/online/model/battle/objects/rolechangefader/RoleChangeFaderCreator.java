/*
 * Builds a RoleChangeFader entirely from the RoleChangeFaderInfo held by the creator, so the
 * copying constructor takes nothing from its source object.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rolechangefader;

import com.drasavo.endcycle.RoleChangeFader;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class RoleChangeFaderCreator extends ScreenObjectCreator<RoleChangeFader> {

    public RoleChangeFaderCreator() {
    }

    public RoleChangeFaderCreator(final RoleChangeFader object) {

    }

    @Override
    public RoleChangeFader create(final OnlineClientGameScreen screen, final float alpha) {
        // The fader is built from the RoleChangeFaderInfo returned by getInfo, then passed through
        // applyAll with the screen and alpha, and that result is returned.
        return applyAll(screen, getInfo(RoleChangeFaderInfo.class).create(), alpha);
    }

}
