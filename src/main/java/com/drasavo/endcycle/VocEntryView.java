/*
 * Keeps three fading values per slot, use, error and tip, which update lowers and reset, playUse
 * and showError raise; draw reads use for an enlarged scale and error for a sideways shake, and
 * getDrawAlpha exposes tip as an opacity.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * One voc slot of a player's battle HUD ({@link VocBar}) and of the voc tips around the entity
 * ({@link VocEntryGroup}): the voc painted with its charge, popping up when it is used and shaking
 * when a use fails. The tips show after a role change or a use and fade out.
 */
public class VocEntryView {
    public final BattleEntity entity;
    public final VocSelector selector;
    public final VocHealthBar painter;
    public final int slot;
    /** 1 right after a use, falling back to 0. */
    public final BoundedFloat use = new BoundedFloat(0, 1, 4);
    /** 1 right after a failed use, falling back to 0. */
    public final BoundedFloat error = new BoundedFloat(0, 1, 3);
    /** Opacity of the tip: full after a role change or a use, fading out over 2 s. */
    public final BoundedFloat tip = new BoundedFloat(0, 1, 0.5f);

    public VocEntryView(BattleEntity entity, VocSelector selector, VocHealthBar painter, int slot) {
        this.entity = entity;
        this.selector = selector;
        this.painter = painter;
        this.slot = slot;
    }

    /**
     * The role changed: the slot now shows another voc.
     */
    public void reset() {
        // Clears the pop and shake left from the previous voc and shows the tip at full.
        use.toMin();
        error.toMin();
        tip.toMax();
    }

    public void update(float delta) {
        // All three only fall here; only the trigger methods raise them.
        use.decrease(delta);
        error.decrease(delta);
        tip.decrease(delta);
    }

    public void playUse() {
        use.toMax();
        tip.toMax();
    }

    public void showError() {
        error.toMax();
    }

    public float getDrawAlpha() {
        return tip.getVal();
    }

    public void render(DrawBatch batch, Voc voc, float x, float y) {
        // Full scale, no rotation, full opacity.
        draw(batch, voc, x, y, 1f, 0f, 1f);
    }

    /**
     * Draws the voc centred on (x, y); an empty slot draws nothing.
     */
    public void draw(DrawBatch batch, Voc voc, float x, float y, float scale, float rotation, float alpha) {
        // An alpha of zero or below also skips the font setup.
        if (voc == null || alpha <= 0) {
            return;
        }
        // The shake's amplitude is 2 * error and its phase sin(error * 40), so it dies out as
        // error falls and is 0 at error 0.
        float shake = error.getVal() * 2 * MathUtils.sin(error.getVal() * 40);
        // use enlarges the scale by up to 25%: at use 1 a scale of 1 draws at 1.25.
        FontDraw.lookup(batch)
                .setPosition(x + shake, y)
                .setScale(scale * (1 + 0.25f * use.getVal()))
                .setRotation(rotation)
                .setIndexAndLength(0)
                .setAlpha(alpha)
                .drawWith(voc, painter);
    }
}
