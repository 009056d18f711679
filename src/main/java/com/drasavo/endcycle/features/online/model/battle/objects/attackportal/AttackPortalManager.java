/*
 * Binds a BattlePortal to its creator and to a single AttackPortalInfo. removeClientObject answers
 * false here, while the attached-particle manager answers true.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attackportal;

import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class AttackPortalManager extends ScreenObjectManager<BattlePortal, BattlePortal> {

    public AttackPortalManager(BattlePortal object) {
        super(object, AttackPortalCreator::new, new AttackPortalInfo());
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }

}
