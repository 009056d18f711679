/*
 * Breaks a battle entity into particles and fades it out. init saves the owner's origin and lays
 * pooled particles on a 2-pixel grid with random outward speeds; update shakes the owner around
 * that origin, advances particles and drops finished ones, then darkens the owner before fading
 * its alpha. Removal waits for both no particles and zero alpha.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.utils.CColor;

import java.util.ArrayList;
import java.util.List;

public class ParticleEmitter2 implements ScreenElement {
   /**
    * One static pool shared by every emitter; init acquires its particles from it.
    */
   public static final ObjectPool<Particle> particlePool = new ObjectPool<>(Particle::new, 1000);
   public final BattleEntity owner;
   public final Drawable[] sprites;
   public final List<Particle> particles = new ArrayList<>();
   public float offsetX;
   public float offsetY;

   public ParticleEmitter2(BattleEntity owner, Drawable[] sprites) {
      this.owner = owner;
      this.sprites = sprites;
   }

   public final Drawable randomSprite() {
      // MathUtils.random with ints is inclusive, so any sprite in the array may be chosen.
      return this.sprites[MathUtils.random(0, this.sprites.length - 1)];
   }

   @Override
   public void draw(DrawBatch batch, float x, float y) {
      for (Particle particle : this.particles) {
         particle.draw(batch, this.offsetX + x, this.offsetY + y);
      }
   }

   @Override
   public float getComparisonKey() {
      return this.owner.getComparisonKey() + 1.0F;
   }

   @Override
   public byte getLayer() {
      return this.owner.getLayer();
   }

   @Override
   public void init(BaseScreen transition) {
      this.offsetX = this.owner.getOriginX();
      this.offsetY = this.owner.getOriginY();
      float halfWidth = this.owner.getWidth() * 0.5F;
      float halfHeight = this.owner.getHeight() * 0.5F;
      // Example: a 40 by 20 owner gives half sizes 20 and 10, a 10 by 5 grid of 50 particles
      // starting a quarter width left of X, and a center of (10, 5) from which each velocity
      // points away.
      float startX = this.owner.getX() - 0.5F * halfWidth;
      float startY = this.owner.getY() + 0.5F * halfHeight;
      Vector2 center = new Vector2(0.5F * halfWidth, 0.5F * halfHeight);
      Vector2 velocity = new Vector2();
      // With null sprites no particles are made, so removal waits only on the owner's alpha.
      if (this.sprites != null) {
         // one particle every two pixels, each flying away from the center
         for(int px = 0; (float)px < halfWidth; px += 2) {
            for(int py = 0; (float)py < halfHeight; py += 2) {
               Particle particle = particlePool.acquire();
               velocity.set((float)px - center.x, (float)py - center.y).nor().scl(MathUtils.random(15.0F, 25.0F));
               particle.init(this.randomSprite(), startX + (float)px, startY + (float)py, velocity.x, velocity.y);
               this.particles.add(particle);
            }
         }

      }
   }

   @Override
   public boolean remove() {
      return this.particles.size() == 0 && this.owner.getAlpha() <= 0.0F;
   }

   @Override
   public void update(float delta) {
      float shakeX = MathUtils.random(-3.0F, 3.0F);
      float shakeY = MathUtils.random(-3.0F, 3.0F);
      this.owner.setOriginX(this.offsetX + shakeX);
      this.owner.setOriginY(this.offsetY + shakeY);
      // A dead owner makes particles and fading run twice as fast.
      if (!this.owner.isAlive()) {
         delta *= 2.0F;
      }

      int i;
      // Walks backwards so removing by index does not skip the next particle.
      for(i = this.particles.size() - 1; i >= 0; --i) {
         if (!this.particles.get(i).advance(delta)) {
            this.particles.remove(i);
         }
      }

      if (this.owner.getAlpha() > 0.0F) {
         // Fade rate is 3 per second: delta 0.1 takes 0.3 off each colour channel, clamped at 0,
         // and only once red, green and blue sum to zero does alpha drop by the same step.
         float fade = delta * 3.0F;
         CColor color = this.owner.getColor2();
         // darken to black first, then fade out the alpha
         if (color.r + color.g + color.b > 0.0F) {
            ((Color) color).sub(fade, fade, fade, 0.0F).clamp();
         } else if (this.owner.getAlpha() > 0.0F) {
            color.a = Math.max(0.0F, color.a - fade);
         }
      }

   }

   /**
    * This and the following overrides only forward to ScreenElement's defaults.
    */
   @Override
   public void dispose() {
      ScreenElement.super.dispose();
   }

   @Override
   public String getName() {
      return ScreenElement.super.getName();
   }

   @Override
   public void hide(BaseScreen transition) {
      ScreenElement.super.hide(transition);
   }

   @Override
   public boolean isHidden() {
      return ScreenElement.super.isHidden();
   }

   @Override
   public void resize(Input.Orientation orientation, int width, int height) {
      ScreenElement.super.resize(orientation, width, height);
   }

   @Override
   public void show(BaseScreen transition) {
      ScreenElement.super.show(transition);
   }
}
