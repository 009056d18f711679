/*
 * A battle entity with no drawables and no death sound, shown through explosion effects instead.
 * While the battle is not stopped, update spawns an explosion each time explosionTimer fills and
 * then resets the timer; die spawns four at once. Each explosion is an OverlayEffect on this
 * entity, moved randomly by up to half its width and height, and it plays an explosion sound. The
 * render color's brightness is scaled, and back drawing and hit flashes do nothing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.CColor;

public class ExplosiveEntity extends BattleEntity {

    /**
     * Interval between explosions while the battle runs; it is reset to its minimum each time one
     * spawns.
     */
    public BoundedFloat explosionTimer = new BoundedFloat(0.06f);

    public ExplosiveEntity(BattleEntityData battleEntityData, CustomCache customCache, int i, int y) {
        super(battleEntityData, customCache, i, y);
        setDrawables((Drawable[]) null);
        setDeathSound((SoundInfo) null);
    }

    @Override
    public void die() {
        super.die();
        for(int i = 0; i < 4; i++) {
            spawnExplosion();
        }
    }

    public void spawnExplosion() {
        OverlayEffect effect = new OverlayEffect(this, Drawables.explosion_3.get(), true);
        // The offset reaches up to half the size either way: a width of 2 gives an x shift between
        // -1 and 1.
        effect.setX(effect.getX() + MathUtils.random(-0.5f * getWidth(), 0.5f * getWidth()));
        effect.setY(effect.getY() + MathUtils.random(-0.5f * getHeight(), 0.5f * getHeight()));
        getBattle().addObject(effect, true);
        getScreen().playSound(Sounds.explosions_1);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if(!getBattle().isStopped() && !explosionTimer.increase(delta)) {
            explosionTimer.toMin();
            spawnExplosion();
        }
    }

    @Override
    public CColor getRenderColor() {
        // The factor from triangleLerpFull(0.8, 1.0) scales red, green and blue only; alpha is
        // multiplied by 1.0 and stays as it was.
        float rgb = Interpolations.triangleLerpFull( 0.8f, 1.0f);
        return super.getRenderColor().mul(rgb, rgb, rgb, 1.0f);
    }

    @Override
    public void drawBack(DrawBatch batch, float x, float y) {
        // Intentionally blank.
    }

    @Override
    public void flashHit(int amount) {
        // Intentionally blank.
    }
}
