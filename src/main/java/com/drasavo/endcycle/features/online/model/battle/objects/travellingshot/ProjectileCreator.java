/*
 * Takes a snapshot of a ProjectileEntity's hit program, delay, flags, position, velocity, bounds
 * and shadow values, then rebuilds a projectile from them. The DelayedHitInfo is updated from the
 * source's program in the constructor and builds the new program passed to the entity constructor.
 * After all setters run, it is applied to that program. applyAll is never called here.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.travellingshot;

import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.delayedhit.DelayedHitInfo;

public class ProjectileCreator extends ScreenObjectCreator<ProjectileEntity> {

    public DelayedHitInfo info = new DelayedHitInfo();

    public float delay;

    public boolean piercing;
    public boolean checkFloor;

    public float x;
    public float y;
    public float yOffset;
    public float xSpeed;
    public float ySpeed;
    public int limitX;
    public int limitY;
    public float shadowOffsetX;
    public float shadowOffsetY;
    /**
     * A boxed Float copied from getProgress2, so it may be null when it reaches setProgress.
     */
    public Float moveTile;

    public ProjectileCreator() {
        super();
    }

    public ProjectileCreator(ProjectileEntity entity) {
        super();

        info.update(entity.getProgram());
        // Only the maximum of the second timer is kept, as the delay.
        delay = entity.getTimer2().getMax();
        piercing = entity.isIgnoreStop();
        checkFloor = entity.isBlocking();
        x = entity.getPosX();
        y = entity.getPosY();
        yOffset = entity.getOriginY();
        xSpeed = entity.getVelocityX();
        ySpeed = entity.getVelocityY();
        // Read with getLimitX and getLimitY but written back through setWidth and setHeight.
        limitX = entity.getLimitX();
        limitY = entity.getLimitY();
        // Taken from getOffset and getSpeed, then restored with setOffset and setSpeed2.
        shadowOffsetX = entity.getOffset();
        shadowOffsetY = entity.getSpeed();
        moveTile = entity.getProgress2();
    }

    @Override
    public ProjectileEntity create(OnlineClientGameScreen screen, float delta) {
        ProjectileEntity e = new ProjectileEntity(null, x, y, info.create(), delay, xSpeed, ySpeed);
        e.setWidth(limitX);
        e.setHeight(limitY);
        e.setIgnoreStop(piercing);
        e.setBlocking(checkFloor);
        e.setOriginY(yOffset);
        e.setOffset(shadowOffsetX);
        e.setSpeed2(shadowOffsetY);
        e.setProgress(moveTile);
        // Runs last, on the program the new entity holds.
        info.apply(screen, e.getProgram(), delta);
        return e;
    }
}
