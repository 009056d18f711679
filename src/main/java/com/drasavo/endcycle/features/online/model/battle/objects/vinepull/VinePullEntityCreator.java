/*
 * Records a vine pusher's owner id, start cell, visual offset, panel count, charge speed and
 * facing. It rebuilds a suppressed VinePusher that is linked to the owner, found by id on the
 * client screen. applyAll is not called.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.vinepull;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.OnlineUtils;

public class VinePullEntityCreator extends ScreenObjectCreator<VinePusher> {

    public Long parent;
    public int x;
    public int y;
    public float visualX;
    public float visualY;
    public int panels;
    public float speed;
    public boolean inverted;

    public VinePullEntityCreator() {
        super();
    }

    public VinePullEntityCreator(VinePusher entity) {
        super();

        // The owner is stored as an object id and resolved again in create.
        parent = OnlineUtils.getObjectId(entity.getOwner());
        x = entity.getStartColumn();
        y = entity.getRow();
        visualX = entity.getOffsetX();
        visualY = entity.getOffsetY();
        // panels comes from getMaxCharge and speed from getChargeSpeed.
        panels = entity.getMaxCharge();
        speed = entity.getChargeSpeed();
        inverted = entity.isFacingLeft();
    }

    @Override
    public VinePusher create(OnlineClientGameScreen screen, float delta) {
        ScreenElement parentObject = screen.getTransferredObject(this.parent);
        // When the lookup gives null or anything that is not a BattleEntity, the copy gets a null
        // owner.
        BattleEntity battleEntity = parentObject instanceof BattleEntity ? (BattleEntity) parentObject : null;
        VinePusher e = new VinePusher(battleEntity, x, y, visualX, visualY, panels, speed, inverted, null);
        e.setSuppressed(true);
        return e;
    }
}
