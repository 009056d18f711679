/*
 * Copies three counts: str to the combo count, res to the hit count and spd to the shake amount.
 * isDifferent always returns false, so this info never reports a change by itself.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityStatsInfo<T extends BattleEntity> extends BattleEntityInfo<T> {
    public int str, res, spd;

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setComboCount(str);
        object.setHitCount(res);
        object.setShakeAmount(spd);
    }

    @Override
    public void update(BattleEntity object) {
        str = object.getComboCount();
        res = object.getHitCount();
        spd = object.getShakeAmount();
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return false;
    }
}
