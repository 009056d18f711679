/*
 * Rebuilds a BattlePortal on the client from its AttackPortalInfo rather than from fields of its
 * own. The capturing constructor takes nothing from the portal it is given.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attackportal;

import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class AttackPortalCreator extends ScreenObjectCreator<BattlePortal> {

    public AttackPortalCreator() {
    }

    public AttackPortalCreator(BattlePortal battlePortal) {

    }

    @Override
    public BattlePortal create(OnlineClientGameScreen onlineClientGameScreen, float time) {
        // Relies on the AttackPortalInfo that AttackPortalManager registers.
        AttackPortalInfo info = getInfo(AttackPortalInfo.class);
        BattlePortal object = info.create(onlineClientGameScreen, time);
        return applyAll(onlineClientGameScreen, object, time);
    }
}
