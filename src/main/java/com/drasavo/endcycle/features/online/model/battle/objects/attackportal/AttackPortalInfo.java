/*
 * Records a BattlePortal's anchor, layer, position, lifetime, orientation, tint and state flags,
 * and builds a new portal from them on the client. After that, apply pushes tint, active state and
 * stopping onto an existing portal. create resolves the anchor id.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attackportal;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.features.online.OnlineUtils;

public class AttackPortalInfo extends ScreenObjectInfo<BattlePortal, BattlePortal> {

    /**
     * Transferred-object id of the portal's anchor. It may resolve to nothing, and then the portal
     * is built without an anchor.
     */
    public Long following;
    public boolean mask;
    public Color tint;
    public byte layer;
    public float x;
    public float y;
    public float time;
    public float comparisonKey;
    public boolean flipX;
    public boolean over;

    @Override
    public void update(BattlePortal object) {
        this.following = OnlineUtils.getObjectId(object.getAnchor());
        this.mask = object.isActive();
        this.over = object.remove();
        this.layer = object.getLayer();
        this.x = object.getX();
        this.y = object.getY();
        // Full lifetime of the portal, taken as the maximum of its life progress, or 0 when the
        // portal has no life progress.
        this.time = object.getLifeProgress() == null ? 0 : object.getLifeProgress().getMax();
        this.comparisonKey = object.getComparisonKey();
        this.flipX = object.isReversed();
        this.tint = object.getTint();
    }

    @Override
    public void apply(OnlineClientGameScreen onlineClientGameScreen, BattlePortal object, float time) {
        object.setTint(this.tint);
        object.setActive(this.mask);
        // Stopping only goes one way: a portal marked over is stopped, but a false flag never
        // restarts one.
        if (over) {
            object.stop();
        }
    }

    @Override
    public boolean isDifferent(BattlePortal object) {
        return (over != object.isExpired());
    }

    public BattlePortal create(OnlineClientGameScreen onlineClientGameScreen, float time) {
        // follow stays null both when the id is unknown and when the object found is not a
        // SpriteEntity.
        SpriteEntity follow = null;
        ScreenElement transferredObject = onlineClientGameScreen.getTransferredObject(following);
        if (transferredObject != null) {
            if (transferredObject instanceof SpriteEntity) {
                follow = (SpriteEntity) transferredObject;
            }
        }
        return new BattlePortal(follow, layer, comparisonKey, x, y, flipX, this.time);
    }


}
