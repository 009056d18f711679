package com.drasavo.endcycle.screens.battle.attacks.data.special;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.EffectObject;
import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

/**
 * An attack that re-inflicts the buffs of the user's party and sends musical notes forward
 * while the user shakes.
 */
public class SpeakerWaveAttack extends BattleAttack {
    // How many particles in total we spawn.
    public static final int PARTICLE_AMOUNT = 18;
    // How fast the particles move forward.
    public static final float PARTICLE_SPEED = 200;
    /**
     * Adds a new set of three particles every 0.06 seconds until PARTICLE_AMOUNT is reached.
     */
    public transient BoundedFloat particleCountdown = new BoundedFloat(.06f);
    /**
     * Runs down from its maximum to drive the pulse of the user's scale.
     */
    public transient BoundedFloat shake = new BoundedFloat(.4f);

    public int particle;
    public List<ParticleSprite> particles;

    public SpeakerWaveAttack() {
        // The value passed up is taken by BattleAttack; its meaning is not visible from this
        // class.
        super(1f);
    }

    /**
     * Adds the next set of particles
     */
    public void addNewParticles() {
        // Three sizes from separate ranges, so each set has a small, a medium and a large note.
        // Six sets of three reach PARTICLE_AMOUNT of 18.
        addParticle(MathUtils.random(15, 25));
        addParticle(MathUtils.random(25, 35));
        addParticle(MathUtils.random(35, 45));
    }

    /**
     * Adds a new particle with the given size.
     *
     * @param size The size of the new particle.
     */
    public void addParticle(float size) {
        // Create the new particle.
        ParticleSprite sprite = createNewParticle(size);
        // Add it to the list which we update the position on.
        particles.add(sprite);
        // Add it to the battle where it will draw it on screen.
        getBattle().addObject(sprite, true);
        // Count the particle we just added.
        particle++;
    }

    /**
     * Creates a new particle that travels forth.
     *
     * @param size The size of the particle.
     * @return A new instance of the particle sprite.
     */
    public ParticleSprite createNewParticle(float size) {
        // Pick a random note sprite.
        Drawable drawable = (MathUtils.randomBoolean() ? Drawables.b_note_1 : Drawables.b_note_2).get();
        // Get an X position in front of the user's face.
        float x = getUser().getX() + (getUser().getField().getWidth() - 10) * getTurn();
        // getTurn() is used as a direction sign: it places the note almost a field width ahead on
        // the side the user faces.
        float y = getUser().getY() - 1;
        // Create the new instance of the sprite we can push onwards.
        ParticleSprite sprite = new ParticleSprite(drawable, x, y, 0, size + 1, 0, -1);
        // Flip it.
        sprite.setFlipX(getUser().isFlipped());
        // Returned without adding it to the battle; addParticle() does that and tracks it.
        sprite.setHorizontalPush(.1f);
        return sprite;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish so the user never keeps a shaken scale.
        resetScale();
    }

    /**
     * Re-inflicts the first buff of every entity in the user's party.
     */
    public void prolongBuffs() {
        // Entities outside the caster's party are skipped.
        for (BattleEntity entity : getBattle().getEntities()) {
            if (entity.getParty() != getParty()) {
                continue;
            }
            // See if this entity has any buffs
            for (AilmentState state : entity.getAilments().getAll()) {
                // If so...
                if (state.getEffectType() == EffectType.BUFF) {
                    // Re-inflict a copy of the buff.
                    AilmentInflict ailment = new AilmentInflict(state.getInflict());
                    // Only the first buff of each entity is renewed; the break skips the rest.
                    entity.inflictAilment(state.getAilment2().getOwner(), ailment);
                    break;
                }
            }
        }
    }

    /**
     * Resets the scaling of the sprite.
     */
    public void resetScale() {
        // Also called when the shake ends, so a normal run and an early finish both leave scale 1.
        EffectObject user = getUser();
        // Reset it
        user.setScaleX(1);
        user.setScaleY(1);
    }

    @Override
    public void start() {
        super.start();
        // Prolong dem buffs.
        prolongBuffs();
        // Let the attack animations run
        attackAnimation();
        // Make an effect cross the AoE.
        Effects.applyHit(getBattle(), Effects.builderFor(this)
                .setParty(Party.NEUTRAL)
                .setDelay(.2f)
                .setDuration(.4f)
                .setXTile(getXTileInFront())
                .setYTile(getYTile()).build()
        );
        // Make sure we have a fresh copy
        this.particles = new ArrayList<>();
        // Copied so the shared default timer is not advanced by one use and carried into the next.
        this.particleCountdown = particleCountdown.copy();
        this.particleCountdown.toMin();
        // The first set is added below, so the count starts at 3 after start().
        this.particle = 0;
        // Set to max so we start decreasing
        shake.toMax();
        addNewParticles();
        // Particles and the sound start at once, while the AoE effect waits 0.2 seconds.
        playSound(Sounds.battle_entity_cast.get());
    }

    @Override
    public void update(float delta) {
        // Advance the particle countdown.
        if (!particleCountdown.increase(delta) && PARTICLE_AMOUNT > particle) {
            // Add a new set of particles and reset.
            addNewParticles();
            // While particles are still being added, super.update is skipped, so the base timer
            // does not advance on those frames.
            particleCountdown.toMin();
        } else {
            // Otherwise update the attack normally.
            super.update(delta);
        }
        // Move all particles forward.
        // and if they have been removed delete the reference.
        for (int i = particles.size() - 1; i >= 0; i--) {
            // Iterates backwards so removing index i does not shift entries that have not been
            // visited yet.
            ParticleSprite sprite = particles.get(i);
            // If removed, remove instance from list and don't update anymore.
            if (sprite.remove()) {
                // Only the local reference is dropped; removing the sprite from the battle is its
                // own job.
                particles.remove(i);
                continue;
            }
            // Push it forward
            sprite.setPosX(sprite.getPosX() + PARTICLE_SPEED * delta * getTurn());
        }
        // If still shaking:
        if (shake.decrease(delta)) {
            // Update the scale.
            float scale = Math.abs(((shake.getPercentage() * 4 + 1) % 2) - 1) % 1 * .2f + 1;
            // For a percentage p, (p*4+1)%2-1 forms a triangle wave; the scale swings between 1
            // and 1.2 twice over the shake. At p = 0.25 the scale is 1; at p = 0.5 it is close to
            // 1.2.
            EffectObject user = getUser();
            user.setScaleX(scale);
            user.setScaleY(scale);
            // If done shaking reset the scale.
            if (shake.atMin()) {
                resetScale();
            }
        }
    }
}
