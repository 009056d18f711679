/*
 * Captures a ParticleEmitter's construction settings in public fields so that an equivalent
 * emitter can be rebuilt on a client. The copying constructor reads every setting from a source
 * emitter through its getters. create builds a new emitter from the drawables, count, origin and
 * layer, then restores spread, drift, the reverse flag, the comparison key and the spark size
 * through setters. The no-argument constructor leaves every field at its default, so the fields
 * must be filled in before create is called.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.dissolvingparticles;

import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

public class DissolvingParticlesCreator extends ScreenObjectCreator<ParticleEmitter> {
    public Drawable[] drawables;

    public int amount;

    public float originX;
    public float originY;

    public byte layer;
    public float comparisonKey;

    public boolean gravity;

    public float spreadX;
    public float spreadY;

    public float speedRangeX;
    public float speedRangeY;

    public float speed;


    public DissolvingParticlesCreator() {
    }

    public DissolvingParticlesCreator(ParticleEmitter particleEmitter) {
        this.drawables = particleEmitter.getDrawables();
        this.amount = particleEmitter.getParticleCount();
        this.originX = particleEmitter.getOriginX();
        this.originY = particleEmitter.getOriginY();
        this.layer = particleEmitter.getLayer();
        this.comparisonKey = particleEmitter.getComparisonKey();
        // The field named gravity holds the emitter's reverse flag, and create writes it back with
        // setReverse.
        this.gravity = particleEmitter.isReverse();
        this.spreadX = particleEmitter.getSpreadX();
        this.spreadY = particleEmitter.getSpreadY();
        this.speedRangeX = particleEmitter.getDriftX();
        this.speedRangeY = particleEmitter.getDriftY();
        // The field named speed holds the emitter's spark size, and create writes it back with
        // setSparkSize.
        this.speed = particleEmitter.getSparkSize();
    }

    @Override
    public ParticleEmitter create(OnlineClientGameScreen gameScreen, float messageTimeSent) {
        ParticleEmitter result = new ParticleEmitter(drawables, amount, originX, originY, layer);

        result.setSpreadX(spreadX);
        result.setSpreadY(spreadY);
        result.setDriftX(speedRangeX);
        result.setDriftY(speedRangeY);
        result.setReverse(gravity);

        result.setComparisonKey(comparisonKey);
        result.setSparkSize(speed);

        return result;
    }
}
