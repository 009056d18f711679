/*
 * Captures a ProjectileEntity at the moment it is recorded and rebuilds it during playback. The
 * recording constructor copies its hit program, timer length, flags, position, velocity, limits
 * and a few offsets into public fields. It then registers thirteen info records, each keyed by
 * this action's id, for properties that keep changing. create feeds the stored fields into a new
 * ProjectileEntity through its constructor and setters. Several fields are read from one accessor
 * and written to a differently named one, so the pairings in the two methods must be kept in step.
 */
package com.drasavo.endcycle.features.replays.actions.data.travellingshot;

import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.features.online.model.battle.objects.delayedhit.DelayedHitInfo;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectFlipRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectLayerRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectMaskRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectNameRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectOffsetRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkStateRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectScaleRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintShiftRA;
import com.drasavo.endcycle.features.replays.actions.data.travellingshot.info.ProjectileMiscRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class ProjectileAddRA extends AddRA<ProjectileEntity> {

    /**
     * Initialised at declaration, so it exists even after the empty constructor; the recording
     * constructor fills it from the projectile's program, and create turns it back into one with
     * create().
     */
    public DelayedHitInfo info = new DelayedHitInfo();
    public float delay;
    public boolean piercing, checkFloor;
    public float x, y, yOffset, xSpeed, ySpeed;
    public int limitX, limitY;
    public float shadowOffsetX, shadowOffsetY;
    public Float moveTile;

    public ProjectileAddRA() {
    }

    @Override
    public ProjectileEntity create(final ReplayPlayer replay) {
        // The first constructor argument is passed as null; hit info, delay, position and velocity
        // go in through the constructor, and the rest through the setters below.
        final ProjectileEntity projectile = new ProjectileEntity(null, this.x, this.y, this.info.create(), this.delay, this.xSpeed, this.ySpeed);
        // limitX and limitY come from getLimitX and getLimitY but are restored as width and
        // height.
        projectile.setWidth(this.limitX);
        projectile.setHeight(this.limitY);
        projectile.setIgnoreStop(this.piercing);
        projectile.setBlocking(this.checkFloor);
        projectile.setOriginY(this.yOffset);
        // shadowOffsetX held getOffset and shadowOffsetY held getSpeed at recording, so they are
        // restored through setOffset and setSpeed2 respectively.
        projectile.setOffset(this.shadowOffsetX);
        projectile.setSpeed2(this.shadowOffsetY);
        projectile.setProgress(this.moveTile);
        return projectile;
    }

    public ProjectileAddRA(final ReplayRecorder recorder, final ProjectileEntity object) {
        super(recorder, object);
        this.info.update(object.getProgram());
        // Only the maximum of the second timer is stored, not its current value.
        this.delay = object.getTimer2().getMax();
        this.piercing = object.isIgnoreStop();
        this.checkFloor = object.isBlocking();
        this.x = object.getX();
        this.y = object.getY();
        this.yOffset = object.getOriginY();
        this.xSpeed = object.getVelocityX();
        this.ySpeed = object.getVelocityY();
        this.limitX = object.getLimitX();
        this.limitY = object.getLimitY();
        this.shadowOffsetX = object.getOffset();
        this.shadowOffsetY = object.getSpeed();
        this.moveTile = object.getProgress2();

        // Each record is bound to the id inherited from AddRA and to the live projectile;
        // ProjectileMiscRA comes first, followed by the shared object records, including position,
        // offset and scale.
        this.addInfo(recorder, new ProjectileMiscRA(this.id, object));
        this.addInfo(recorder, new ObjectFlipRA(this.id, object));
        this.addInfo(recorder, new ObjectLayerRA(this.id, object));
        this.addInfo(recorder, new ObjectNameRA(this.id, object));
        this.addInfo(recorder, new ObjectOffsetRA(this.id, object));
        this.addInfo(recorder, new ObjectPatchworkRA(this.id, object));
        this.addInfo(recorder, new ObjectPatchworkStateRA(this.id, object));
        this.addInfo(recorder, new ObjectPositionRA(this.id, object));
        this.addInfo(recorder, new ObjectScaleRA(this.id, object));
        this.addInfo(recorder, new ObjectShaderRA(this.id, object));
        this.addInfo(recorder, new ObjectTintRA(this.id, object));
        this.addInfo(recorder, new ObjectTintShiftRA(this.id, object));
        this.addInfo(recorder, new ObjectMaskRA(this.id, object));
    }
}
