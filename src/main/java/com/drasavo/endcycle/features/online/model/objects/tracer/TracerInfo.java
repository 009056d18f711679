/*
 * Carries the state of a DampedFollower that is sent to clients. update copies a live follower
 * into the fields and turns its owner into an object id. create builds a new follower from that
 * id, xSpeed, max and alpha. apply sets owner, offsets, speeds and the active flag on an existing
 * follower. isDifferent compares only the two offsets.
 */
package com.drasavo.endcycle.features.online.model.objects.tracer;

import com.drasavo.endcycle.DampedFollower;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.features.online.OnlineUtils;

public class TracerInfo extends ScreenObjectInfo<DampedFollower, DampedFollower> {

    /**
     * Object id of the followed entity, resolved again through the game screen in create and
     * apply.
     */
    public Long tracing;
    public boolean removeWhenSynced;
    public float max;
    public float alpha;
    public float xSpeed;
    public float ySpeed;
    public float xOffset;
    public float yOffset;

    public DampedFollower create(OnlineClientGameScreen gameScreen) {
        // Only xSpeed reaches the constructor; ySpeed and both offsets are set only in apply.
        return new DampedFollower((SpriteEntity) gameScreen.getTransferredObject(this.tracing), this.xSpeed, this.max, this.alpha);
    }

    @Override
    public void apply(OnlineClientGameScreen gameScreen, DampedFollower object, float sync) {
        object.setOwner((SpriteEntity) gameScreen.getTransferredObject(this.tracing));
        object.setOffsetX(this.xOffset);
        object.setOffsetY(this.yOffset);
        object.setSpeedX(this.xSpeed);
        object.setSpeedY(this.ySpeed);
        // removeWhenSynced is filled from isActive in update and written back through setActive
        // here, so it carries the active flag across.
        object.setActive(this.removeWhenSynced);
    }

    @Override
    public boolean isDifferent(DampedFollower object) {
        // Returns false when the offsets match even if owner, speeds, max, alpha or the active
        // flag differ.
        return this.xOffset != object.getOffsetX() ||
                this.yOffset != object.getOffsetY();
    }

    @Override
    public void update(DampedFollower object) {
        this.tracing = OnlineUtils.getObjectId(object.getOwner());
        this.removeWhenSynced = object.isActive();
        this.max = object.getTolerance();
        this.alpha = object.getAlpha();
        this.xSpeed = object.getSpringX();
        this.ySpeed = object.getSpringY();
        this.xOffset = object.getOffsetX();
        this.yOffset = object.getOffsetY();
    }
}
