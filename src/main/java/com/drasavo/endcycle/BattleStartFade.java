/*
 * Plays a battle-start sound, captures the screen into a texture and draws it at the screen
 * centre, growing as a fade value rises, then hands control and drawing to the next widget while
 * that value falls. The update method drives two bounded values in turn: alpha goes up first, then
 * progress advances, and once progress is full the next widget updates while alpha drains. isDone
 * needs both to have finished. start has to run before update, render or reset, because it creates
 * the texture and drawable.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BattleStartFade extends DelegatingWidget {

    public BoundedFloat alpha = new BoundedFloat(0f, 1f, 6f);
    public BoundedFloat progress = new BoundedFloat(0.1f);

    public Drawable drawable;
    public Texture texture;

    @Override
    public void update(float delta) {

        if (this.progress.atMax()) {
            this.updateNext(delta);
            this.alpha.decrease(delta);
        } else {
            // Progress only advances on frames where alpha.increase returns false, so the zoom
            // must finish rising before the hand-over clock moves.
            if (!this.alpha.increase(delta)) {
                this.progress.increase(delta);
                if (this.progress.atMax()) {
                    // Runs once, on the frame progress reaches its max, because later frames take
                    // the first branch.
                    this.show();
                    this.hide();
                } else {
                    this.updateCurrent(delta);
                }
            }
        }
    }

    @Override
    public boolean isDone() {
        return this.alpha.atMin() && this.progress.atMax();
    }

    @Override
    public void start() {

        SoundManager.playSoundInfo(Sounds.battle_start.get());

        this.alpha.toMin();
        this.progress.toMin();

        // The capture is wrapped and flipped vertically before it becomes the drawable that render
        // scales.
        this.texture = new Texture(ScreenCapture.capture());
        final TextureRegion ts = new TextureRegion(this.texture);
        ts.flip(false, true);
        this.drawable = new Drawable(ts);
    }

    @Override
    public void render(DrawBatch r) {
        if (this.progress.atMax()) {
            this.drawNext(r);
        } else {

            // Scale runs from 1 at alpha 0 to 2.5 at alpha 1 (1 + 1.5 * 1). Dividing by the batch
            // scale keeps that size independent of how the batch is already scaled.
            final float scale = 1 + 1.5f * this.alpha.getVal();
            FontDraw
                    .lookup(r)
                    .setPosition(
                            ScreenUtils.getWidth() * 0.5f,
                            ScreenUtils.getHeight() * 0.5f
                    )
                    .setScaleXY(
                            scale / r.getScaleX(),
                            scale / r.getScaleY()
                    )
                    .setRotation(0)
                    .draw(this.drawable);
        }

        // The tint is set after drawing, so the alpha affects later draws on this batch, not the
        // capture above.
        r.setColor(1f, 1f, 1f, this.alpha.getVal());
    }

    @Override
    public void reset() {
        // The texture exists only after start, so reset must not run before start.
        this.texture.dispose();
        this.drawable = null;
    }

}
