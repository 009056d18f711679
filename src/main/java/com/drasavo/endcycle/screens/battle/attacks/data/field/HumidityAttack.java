/*
 * Covers the tiles around the target with sinking warm-up particles, then after explodeTime lays a
 * DelayedHit on each tile in hits. start() sets up the timer and particles. update() moves and
 * prunes the particles and fires explode() when the timer tops out. onHit() draws an explosion
 * sprite wherever a hit lands. Shader and tint are resolved once in start and shared by both
 * particle sets.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.hits.HitAction;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.endcycle.utils.objects.Point;

import java.util.ArrayList;
import java.util.List;

public class HumidityAttack extends BattleAttack implements HitAction {

    public DrawableId preDrawable = new DrawableId(Drawables.b_humidity);
    public DrawableId explodeDrawable = new DrawableId(Drawables.explosion_3);

    /**
     * Distance per second the warm-up particles sink; at 10 they drop 4 units over 0.4 s.
     */
    public float humidityFallSpeed = 10;

    /**
     * Delay before the blast and how long each DelayedHit lasts, in seconds.
     */
    public float explodeTime = 0.4f;
    public float explodeDuration = 0.15f;

    /**
     * Tile offsets hit around the target; the constructor fills in the eight neighbours and leaves
     * the centre out.
     */
    public List<Point> hits = new ArrayList<>();
    public SoundInfo explodeSound = new SoundInfo(Sounds.battle_programs_ice_break.getKey());

    public transient BoundedFloat explodeTimer;
    /**
     * Kept so update can move these particles and drop them once they are removed.
     */
    public transient List<ParticleSprite> humidityParticles = new ArrayList<>();

    public transient Color tint;
    public transient ShaderType shader;
    /**
     * When set, replaces the attack's party for the blast hits.
     */
    public Party attackParty;

    public HumidityAttack() {
        super(0.35f);
        hits.add(new Point(-1, -1));
        hits.add(new Point(0, -1));
        hits.add(new Point(1, -1));
        hits.add(new Point(-1, 0));
        hits.add(new Point(1, 0));
        hits.add(new Point(-1, 1));
        hits.add(new Point(0, 1));
        hits.add(new Point(1, 1));
    }

    public void explode() {
        castAnimation();
        // A single list is shared by every hit of one blast.
        EntityList hitTemp = new EntityList();
        playSound(Sounds.explosions_2.get());
        playSound(explodeSound);
        for (Point p : hits) {
            int targetTileX = getXTile() + p.x;
            int targetTileY = getYTile() + p.y;
            // Offsets are added as is, not mirrored by getTurn().
            DelayedHit.DelayedHitBuilder builder = Effects.builderFor(this)
                    .setParty(attackParty == null ? getParty() : attackParty)
                    .setXTile(targetTileX)
                    .setYTile(targetTileY)
                    .setHitEntities(hitTemp)
                    .setDuration(explodeDuration)
                    .setHitAction(this);
            DelayedHit effect = builder.build();
            getBattle().addObject(effect);
        }
    }

    @Override
    public void onHit(DelayedHit effect) {
        // If explodeDrawable yields null, the hit lands without an explosion sprite.
        Drawable toShow = explodeDrawable.create();
        if (toShow != null) {
            List<ParticleSprite> particles = Effects.explosionAt(effect.getBattleScreen(), effect.getXTile(), effect.getYTile(), toShow, shader, tint, 3, 0f, -5f);
            getBattle().addAll(particles, true);
        }
    }

    @Override
    public void start() {
        super.start();
        // Resolved once here and reused by the warm-up particles and onHit.
        shader = getHitProperty().resolveShader();
        tint = getHitProperty().getTint();
        explodeTimer = new BoundedFloat(explodeTime);
        // If the fresh timer already reports max, the blast happens at once with no warm-up
        // particles.
        if (explodeTimer.atMax()) {
            explode();
        } else {
            castAnimation();
            setAnimationDuration(explodeTime);
            playSound(Sounds.battle_programs_grenade_flying.get());
            Drawable preDraw = preDrawable.create();
            for (Point p : hits) {
                int targetTileX = getXTile() + p.x;
                int targetTileY = getYTile() + p.y;
                // Two particles per target tile, each given explodeTime as its speed.
                List<ParticleSprite> particles = Effects.explosionAt(getBattle(), targetTileX, targetTileY, preDraw, shader, tint, 2, 0f, 0f);
                for (int i = 0; i < particles.size(); i++) {
                    ParticleSprite sprite = particles.get(i);
                    sprite.setSpeed(explodeTime);
                    getBattle().addObject(sprite, true);
                    humidityParticles.add(sprite);
                }
            }
        }
    }

    @Override
    public void update(float delta) {
        // Iterating backwards lets finished particles be removed in place without skipping the
        // next one.
        for (int i = humidityParticles.size() - 1; i >= 0; i--) {
            ParticleSprite particle = humidityParticles.get(i);
            if (particle.remove()) {
                humidityParticles.remove(i);
            } else {
                particle.setOriginY(particle.getOriginY() - humidityFallSpeed * delta);
            }
        }
        // The blast fires on the tick the timer reaches max; super.update runs only on ticks where
        // increase returns false, so the attack's own timing waits out the countdown.
        if (explodeTimer.increase(delta)) {
            if (explodeTimer.atMax()) {
                explode();
            }
        } else {
            super.update(delta);
        }
    }
}
