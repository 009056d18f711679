/*
 * Reacts to a raining object's result by playing a sound, moving the shared cursor to the object's
 * tile and applying a hit there, then spawning a self-removing frame animation near the object.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;

public class FrameSpawner implements SpawnListener {
   public final Sounds sounds;
   public final DelayedHit cursor;
   public final Drawable[] frames;
   public int frameDelay = 10;

   public FrameSpawner(Drawable[] frames, Sounds sounds, DelayedHit cursor) {
      this.frames = frames;
      this.sounds = sounds;
      this.cursor = cursor;
   }

   public void setFrameDelay(int frameDelay) {
      this.frameDelay = frameDelay;
   }

   @Override
   public void onResult(RainingObject object) {
      BattleScreen screen = object.getBattle();
      screen.playSound(this.sounds);
      this.cursor.setTile(object.getRow(), object.getColumn());
      Effects.applyHit(screen, this.cursor);
      // Offset 5 toward the facing side: shadow X 100 gives 105, or 95 when flipped; the emitter
      // also copies the object's layer and sort key so it draws alongside it.
      float x = object.getShadowX() + (float)(object.isFlipX() ? -5 : 5);
      float y = object.getAnchorY() + 10.0F;
      ParticleEmitter emitter = new ParticleEmitter(this.frames, this.frameDelay, x, y, object.getLayer());
      emitter.setAutoRemove(true);
      emitter.setComparisonKey(object.getComparisonKey());
      screen.addObject(emitter, true);
   }
}
