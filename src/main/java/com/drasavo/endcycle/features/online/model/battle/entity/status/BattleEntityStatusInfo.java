/*
 * Carries a battle entity's whole ailment list for online sync. update rebuilds the holders list
 * from the live entity, with one AilmentHolderInfo per ailment in list order. isDifferent compares
 * that list against the entity. On the receiving side, apply clears the entity's ailments and
 * recreates each one from the holders, resolving owner ids through the screen's transferred
 * objects.
 */
package com.drasavo.endcycle.features.online.model.battle.entity.status;

import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.features.online.OnlineUtils;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityInfo;
import com.drasavo.utils.java.Function;

import java.util.ArrayList;
import java.util.List;

public class BattleEntityStatusInfo<T extends BattleEntity> extends BattleEntityInfo<T> {

    public List<AilmentHolderInfo> holders = new ArrayList<>();

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity entity, float delta) {
        entity.getAilments().clear();
        Function<Long, ScreenElement> function = screen::getTransferredObject;
        for (AilmentHolderInfo holderInfo : holders) {
            holderInfo.apply(function, entity);
        }
    }

    @Override
    public boolean isDifferent(BattleEntity entity) {
        // Holders and ailments are compared position by position, and only each slot's inflict is
        // checked, so a change in timer or intensity alone reports no difference.
        List<AilmentState> ailments = entity.getAilments().getAll();
        if (holders.size() != ailments.size())
            return true;
        for (int i = 0; i < ailments.size(); i++) {
            AilmentState state = ailments.get(i);
            AilmentHolderInfo info = holders.get(i);
            if (!info.is(state))
                return true;
        }
        return false;
    }

    @Override
    public void update(BattleEntity entity) {
        holders.clear();
        List<AilmentState> ailments = entity.getAilments().getAll();
        for (AilmentState state : ailments) {
            AilmentHolderInfo holderInfo = new AilmentHolderInfo(state, OnlineUtils::getObjectId);
            holders.add(holderInfo);
        }
    }
}
