/*
 * Screen element that draws a tinted copy of a sprite whose scale grows by elapsed time while its
 * alpha fades. The entity constructor snapshots the entity's position, layer, flip and current
 * animation into a new PatchworkSprite. update advances the scale, draw applies it around the
 * panel anchor, and remove reports true once the scale reaches its maximum or there is no sprite.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class RoleChangeFader implements ScreenElement {


    public static final float GLOW_SPEED = 1.0F;

    /**
     * Mutable state advanced in update and read by draw and remove; it is also part of equals and
     * hashCode, so both change while the fader animates.
     */
    public BoundedFloat scale = new BoundedFloat(1, 1.5F, 2);

    public final float x, y;
    public final byte layer;
    public final PatchworkSprite patchwork;
    public final boolean invert;

    public RoleChangeFader(float x, float y, byte layer, PatchworkSprite patchwork, Color color, boolean invert) {
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.patchwork = patchwork;
        this.color = color;
        this.invert = invert;
    }

    public PatchworkSprite getPatchwork() {
        return patchwork;
    }

    public BoundedFloat getScale() {
        return scale;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Color getColor() {
        return color;
    }

    public boolean isInvert() {
        return invert;
    }

    @Override
    public byte getLayer() {
        return layer;
    }

    @Override
    public boolean remove() {
        // A missing sprite makes the element removable at once, since draw would show nothing.
        return patchwork == null || scale.atMax();
    }

    @Override
    public void update(float elapsed) {
        scale.increase(elapsed);
    }

    @Override
    public void draw(DrawBatch drawBatch, float panelCenterX, float panelBaseY) {
        if (patchwork != null) {
            Color c = ColorScheme.DEFAULT.set(color);
            // Alpha stays 1 until a third of the scale range, then falls linearly to 0, e.g.
            // percentage 0.5 gives 1 - 0.25 = 0.75 and 1.0 gives 0.
            c.a = 1 - Math.max(scale.getPercentage() * 1.5f - 0.5f, 0);
            // A negative horizontal scale mirrors the sprite when invert is set, while the
            // vertical scale stays positive.
            patchwork.draw(drawBatch, panelCenterX + x, panelBaseY + y, scale.getVal() * (invert ? -1 : 1), (scale.getVal()), c);
        }
    }

    public final Color color;


    public RoleChangeFader(BattleEntity e, Color c) {
        this.x = e.getOriginX();
        // Anchors at the vertical middle of the entity's height.
        this.y = e.getOriginY() + e.getHeight() * 0.5f;

        this.layer = (byte) (e.getLayer() + 1);

        PatchworkSprite ps = e.getTimer();


        // A stateless copy moves to the default key before the entity's current key, then takes
        // the source time, with frame and frame index reset to 0.
        this.patchwork = ps.copyWithoutStates();
        patchwork.tryTransition(patchwork.getDefaultKey());
        patchwork.tryTransition(e.getAnimationKey());
        patchwork.setTime(ps.getTime());
        patchwork.setFrame(0);
        patchwork.setFrameIndex(0);

        color = c;
        // A flipped entity gives an inverted fader, which draw mirrors.
        invert = e.isFlipped();
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
     * while keeping it symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof RoleChangeFader;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RoleChangeFader)) {
            return false;
        }
        RoleChangeFader other = (RoleChangeFader) o;
        if (!other.canEqual(this)) {
            return false;
        }
        BoundedFloat thisScale = getScale();
        BoundedFloat otherScale = other.getScale();
        if (thisScale == null ? otherScale != null : !thisScale.equals(otherScale)) {
            return false;
        }
        if (Float.compare(getX(), other.getX()) != 0) {
            return false;
        }
        if (Float.compare(getY(), other.getY()) != 0) {
            return false;
        }
        if (getLayer() != other.getLayer()) {
            return false;
        }
        PatchworkSprite thisPatchwork = getPatchwork();
        PatchworkSprite otherPatchwork = other.getPatchwork();
        if (thisPatchwork == null ? otherPatchwork != null : !thisPatchwork.equals(otherPatchwork)) {
            return false;
        }
        Color thisColor = getColor();
        Color otherColor = other.getColor();
        if (thisColor == null ? otherColor != null : !thisColor.equals(otherColor)) {
            return false;
        }
        return isInvert() == other.isInvert();
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        BoundedFloat thisScale = getScale();
        // Null fields contribute 43 and the invert flag adds 79 or 97, covering the same fields
        // that equals compares.
        result = result * prime + (thisScale == null ? 43 : thisScale.hashCode());
        result = result * prime + Float.floatToIntBits(getX());
        result = result * prime + Float.floatToIntBits(getY());
        result = result * prime + getLayer();
        PatchworkSprite thisPatchwork = getPatchwork();
        result = result * prime + (thisPatchwork == null ? 43 : thisPatchwork.hashCode());
        Color thisColor = getColor();
        result = result * prime + (thisColor == null ? 43 : thisColor.hashCode());
        result = result * prime + (isInvert() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "RoleChangeFader(scale=" + getScale() + ", x=" + getX() + ", y=" + getY() + ", layer=" + getLayer()
                + ", patchwork=" + getPatchwork() + ", color=" + getColor() + ", invert=" + isInvert() + ")";
    }

}
