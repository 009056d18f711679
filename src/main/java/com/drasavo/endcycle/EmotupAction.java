/*
 * A screen object that draws an emotup through FontDraw. The emotup scales up from the grow timer
 * and fades near the end of a fixed lifetime, and it asks to be removed once that lifetime is
 * full. When anchored, it is drawn relative to the anchor's position, shares the anchor's layer
 * and sorts right beside it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.objects.visuals.EmotupType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * An emotup popping up over a point: it grows in, stays, fades out and then removes itself. Once
 * attached to an entity the point follows that entity.
 */
public class EmotupAction extends BaseScreenObject {
    public static final float LIFETIME = 2f;

    public final EmotupType type;
    public final float offsetX, offsetY;
    public final BoundedFloat grow = new BoundedFloat(0, 1, 8);
    public final BoundedFloat lifetime = new BoundedFloat(LIFETIME);
    public SpriteEntity anchor;

    public EmotupAction(EmotupType type, float offsetX, float offsetY) {
        this.type = type;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void attachTo(SpriteEntity entity) {
        this.anchor = entity;
    }

    @Override
    public void update(float delta) {
        // Both timers advance by the same frame time on every update.
        grow.increase(delta);
        lifetime.increase(delta);
    }

    @Override
    public boolean remove() {
        // Removal depends only on lifetime; grow does not need to be full.
        return lifetime.atMax();
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if (anchor != null) {
            x += anchor.getPosX();
            y += anchor.getPosY();
        }
        // The last half second fades the emotup out.
        float alpha = Math.min(1, (LIFETIME - lifetime.getVal()) * 2);
        // The emotup is placed at the given point plus the anchor position and its own offset, and
        // is scaled by the current grow value.
        FontDraw.lookup(batch).setPosition(x + offsetX, y + offsetY).setRange(0, -1).setScale(grow.getVal()).setAlpha(alpha).draw(type.getDrawable());
    }

    @Override
    public float getComparisonKey() {
        // A key one below the anchor's keeps the emotup sorted right beside its anchor.
        return anchor != null ? anchor.getComparisonKey() - 1 : super.getComparisonKey();
    }

    @Override
    public byte getLayer() {
        return anchor != null ? anchor.getLayer() : super.getLayer();
    }
}
