/*
 * A screen object that shows one bobbing sprite for each ID and can follow an anchor entity. init
 * creates the particle list and spawns the sprites, so draw and update must not run before init.
 * update advances lifetime by the raw delta but advances particles by delta times speedScale, and
 * drops finished ones; remove reports true once lifetime is full. Drawing position, sort key and
 * layer follow the anchor when one is set. attachTo anchors an effect on an entity at half its
 * height and adds it to the battle.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class ParticleEffect extends BaseScreenObject {
    /**
     * One particle is spawned for each entry, so duplicate IDs give duplicate particles.
     */
    public final List<ID> ids;

    /**
     * Null until init runs.
     */
    public List<DrawableState> particles;

    public SpriteEntity anchor;
    public float speedScale = 1;

    public final Color tint;

    public final boolean reversed;

    public float offsetX;

    /**
     * Horizontal spawn range each way: x is drawn from -spreadWidth to spreadWidth. It is read
     * only in spawnParticles, so changes made after init do not move existing particles.
     */
    public float spreadWidth = 14;

    public float offsetY;

    /**
     * Vertical spawn range: particles start between 0 and spreadHeight when reversed, and between
     * -spreadHeight and 0 otherwise.
     */
    public float spreadHeight = 24;

    /**
     * Advanced with the unscaled delta, so a speedScale of 2 speeds up the particle animations but
     * does not shorten the effect's life.
     */
    public BoundedFloat lifetime = new BoundedFloat(1);

    public ParticleEffect(Color tint, List<ID> id, boolean reversed) {
        this.ids = id;
        this.reversed = reversed;

        this.tint = tint;
    }

    public SpriteEntity getAnchor() {
        return anchor;
    }

    public float getSpeedScale() {
        return speedScale;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getSpreadWidth() {
        return spreadWidth;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getSpreadHeight() {
        return spreadHeight;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setAnchor(SpriteEntity anchor) {
        this.anchor = anchor;
    }

    public void setSpeedScale(float speedScale) {
        this.speedScale = speedScale;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setSpreadWidth(float spreadWidth) {
        this.spreadWidth = spreadWidth;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setSpreadHeight(float spreadHeight) {
        this.spreadHeight = spreadHeight;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if(anchor != null) {
            // The anchor position is added first and then the offset. An anchor at (10, 5) with
            // offsetY 8 draws the particles around (10, 13) plus the given x and y.
            x += anchor.getPosX();
            y += anchor.getPosY();
        }
        float fx = x + offsetX;
        float fy = y + offsetY;
        for(DrawableState particle : particles) {
            particle.draw(batch, fx, fy);
        }
    }

    @Override
    public float getComparisonKey() {
        if(anchor != null) {
            // Sorts one step below its anchor's key, so it stays next to the entity it follows.
            return anchor.getComparisonKey() - 1;
        } else {
            return NotificationHooks.getComparisonKey(this);
        }
    }

    @Override
    public byte getLayer() {
        if(anchor != null) {
            return anchor.getLayer();
        }
        return NotificationHooks.getLayer(this);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        particles = new ArrayList<>();
        spawnParticles();
    }

    @Override
    public boolean remove() {
        return lifetime.atMax();
    }

    public void setLayer(byte layer) {

    }

    @Override
    public void update(float delta) {
        lifetime.increase(delta);
        delta *= speedScale;
        // Walks backwards so that removing index i does not skip the particle after it.
        for(int i = particles.size() - 1; i >= 0; i--) {
            DrawableState state = particles.get(i);
            state.update(delta);
            if(state.isAnimationDone()) {
                particles.remove(i);
            }
        }
    }

    public final void spawnParticles() {
        for(ID id : ids) {
            AnimatedDrawable image = Assets2.getInstance().getImage(id);
            float x = MathUtils.random(-spreadWidth, spreadWidth);
            float y;
            if(reversed) {
                // Reversed particles start on or above the origin, the others on or below it.
                y = MathUtils.random(0, spreadHeight);
            } else {
                y = MathUtils.random(-spreadHeight, 0);
            }
            Drawable drawable = new BobbingSprite(image, x, y, reversed);
            drawable.setTint(tint);
            // Alpha is set to 0 after the tint is applied, so the tint's own alpha is overridden.
            drawable.setTintA(0);
            ((List) particles).add(drawable);
        }
    }

    public Color getTint() {
        return tint;
    }

    public List<ID> getIds() {
        return ids;
    }

    public static ParticleEffect attachTo(ParticleEffect particleEffect, BattleEntity entity) {
        particleEffect.setOffsetX(0);
        // draw adds this offset to the anchor's position, so the effect sits half the entity's
        // height above it; spread and speed are left as they were.
        particleEffect.setOffsetY(entity.getHeight() * 0.5f);
        particleEffect.setAnchor(entity);
        // Returns whatever addObject returns for this effect.
        return entity.getBattle().addObject(particleEffect, true);
    }
}
