/*
 * Syncs the shadow: drawShadow maps to the entity's visibility and shadowOffsetY to its height
 * offset, and a mismatch in either counts as a change. Unlike the other infos, this class is not
 * generic and is bound to BattleEntity directly.
 */
package com.drasavo.endcycle.features.online.model.battle.entity;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityShadowInfo extends BattleEntityInfo<BattleEntity> {
    public boolean drawShadow;
    public float shadowOffsetY;

    @Override
    public void apply(OnlineClientGameScreen screen, BattleEntity object, float delta) {
        object.setVisible(drawShadow);
        object.setHeightOffset(shadowOffsetY);
    }

    @Override
    public boolean isDifferent(BattleEntity object) {
        return shadowOffsetY != object.getHeightOffset() || drawShadow != object.isVisible();
    }

    @Override
    public void update(BattleEntity object) {
        drawShadow = object.isVisible();
        shadowOffsetY = object.getHeightOffset();
    }
}
