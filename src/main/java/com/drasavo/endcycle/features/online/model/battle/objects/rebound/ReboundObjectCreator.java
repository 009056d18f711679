/*
 * Captures a ReboundObject's tile, offset and motion values and rebuilds it on the client screen.
 * The parent is stored as an object ID rather than a reference. create resolves that ID through
 * the screen's transferred objects, builds the object, then runs applyAll with the given alpha.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rebound;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.OnlineUtils;

public class ReboundObjectCreator extends ScreenObjectCreator<ReboundObject> {

    /**
     * Object ID obtained from OnlineUtils.getObjectId; the boxed Long goes unchanged to
     * getTransferredObject in create.
     */
    public Long parent;
    public DrawableState drawable;
    public int xTile, yTile;
    public float yOffset, speed, radius, timeOffset;
    public boolean shadow;

    public ReboundObjectCreator() {
    }

    public ReboundObjectCreator(final ReboundObject object) {
        parent = OnlineUtils.getObjectId(object.getParent());
        drawable = object.getDrawable();
        xTile = object.getXTile();
        yTile = object.getYTile();
        yOffset = object.getYOffset();
        speed = object.getSpeed();
        radius = object.getRadius();
        timeOffset = object.getTimeOffset();
        shadow = object.isShadow();
    }

    @Override
    public ReboundObject create(final OnlineClientGameScreen screen, final float alpha) {
        final ScreenElement possibleParent = screen.getTransferredObject(parent);
        // If the lookup yields nothing or an element that is not a BattleEntity, the rebuilt
        // object has no parent, because instanceof is false for null.
        final BattleEntity entityParent = possibleParent instanceof BattleEntity ? (BattleEntity) possibleParent : null;
        final ReboundObject object = new ReboundObject(entityParent, null, drawable, xTile, yTile, yOffset, speed, radius, timeOffset, shadow);
        applyAll(screen, object, alpha);
        return object;
    }

}
