/*
 * Captures a grenade's sprite patchwork, flight origin and target cell, speed, party, sound and
 * particle setup, then rebuilds a paused Grenade from them. The constructor updates the patchwork
 * info from the source. Later that info both creates the copy's sprite and configures it. The new
 * grenade is given the recorded sound and particle drawables before the base creator's applyAll
 * runs on it, and its result is returned.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.thrown;

import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkInfo;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.List;

public class ThrownObjectCreator extends ScreenObjectCreator<Grenade> {

    public GameObjectPatchworkInfo<Grenade, Grenade> patchwork = new GameObjectPatchworkInfo<>();

    public float speed;
    public float originX;
    public float originY;
    public int targetX;
    public int targetY;
    public Party party;
    public SoundInfo sound;
    /**
     * These three particle fields come from getTimerMax, getOffsetX and getOffsetY. They are
     * passed to setDrawablesWithTimer in the order speed x, speed y, timer.
     */
    public float particleTimer;
    public float particleSpeedX;
    public float particleSpeedY;
    public List<DrawableId> particles;

    public ThrownObjectCreator() {
        super();
    }

    public ThrownObjectCreator(Grenade entity) {
        super();

        this.patchwork.update(entity);
        this.speed = entity.getSpeed();
        this.originX = entity.getPosX();
        // The Y origin is read from getPosY2, not getPosY; the target is the source's column and
        // row.
        this.originY = entity.getPosY2();
        this.targetX = entity.getColumn();
        this.targetY = entity.getRow();
        this.party = entity.getParty();
        this.sound = entity.getSoundInfo();
        this.particleTimer = entity.getTimerMax();
        this.particleSpeedX = entity.getOffsetX();
        this.particleSpeedY = entity.getOffsetY();
        this.particles = entity.getDrawables();
    }

    @Override
    public Grenade create(OnlineClientGameScreen screen, float delta) {
        // The sprite is created and then has the patchwork applied, before it is handed to the
        // Grenade constructor.
        PatchworkSprite patch = patchwork.create();
        patchwork.apply(patch);
        Grenade e = new Grenade(patch, originX, originY, targetX, targetY, speed, party, null);
        // The copy starts paused.
        e.setPaused(true);
        e.playSound(sound);
        e.setDrawablesWithTimer(particles, particleSpeedX, particleSpeedY, particleTimer);
        return super.applyAll(screen, e, delta);
    }
}
