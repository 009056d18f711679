/*
 * Wraps an AnimatedDrawable with its own view settings. getToDraw looks the image up by ID on
 * first use and keeps it, and every size and draw method goes through it, yielding 0 or drawing
 * nothing while there is no image. draw places the image by alignment using the size that already
 * includes the own scale times the call's scale, multiplies the batch colour by the tint, draws
 * the frame for animState with the combined scale, and then restores the batch colour. equals and
 * hashCode cover the ID and view settings but never the loaded image, so two drawables of the same
 * ID compare equal whether or not they have loaded it.
 */
package com.drasavo.endcycle.engine.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.AnimatedDrawable;
import com.drasavo.endcycle.AnimationFrame;
import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.DrawableAnimation;

/**
 * An image ({@link AnimatedDrawable}, found by its ID) as drawn in one place: with its own tint,
 * scale, rotation and a size reduction that crops the bottom.
 * <p>
 * Alignment: -1 puts the image right of (above) the position, 0 centres it, 1 puts it left of
 * (below) it.
 */
@KeepClass
public class Drawable {

    public ID id;
    public AnimatedDrawable toDraw;
    /**
     * A copy of white, so that changing this tint never changes the shared Color.WHITE constant or
     * another drawable's tint.
     */
    public Color tint = new Color(Color.WHITE);
    public float rotation;
    public float scaleX = 1;
    public float scaleY = 1;
    /**
     * Texels cut off the bottom of each frame; a negative value also lifts the image by as much.
     */
    public float reducedSize;

    public Drawable() {
    }

    public Drawable(ID id) {
        this.id = id;
    }

    public Drawable(AnimatedDrawable toDraw) {
        this.toDraw = toDraw;
        // The ID comes from the image, so equals and copies work even for drawables built from an
        // image.
        this.id = toDraw == null ? null : toDraw.getId();
    }

    /**
     * A one-frame image of the region.
     */
    public Drawable(TextureRegion region) {
        this(new AnimatedDrawable(new DrawableAnimation(1, new AnimationFrame(region, null, 0, 0, null, null))));
    }

    public Drawable(Drawable drawable) {
        set(drawable);
    }

    /**
     * Copies image and view settings of the given drawable.
     */
    public void set(Drawable drawable) {
        id = drawable.id;
        // The loaded image is shared by reference, so both drawables use the same
        // AnimatedDrawable.
        toDraw = drawable.toDraw;
        tint.set(drawable.tint);
        rotation = drawable.rotation;
        scaleX = drawable.scaleX;
        scaleY = drawable.scaleY;
        reducedSize = drawable.reducedSize;
    }

    /**
     * The image, looked up by ID on first use.
     */
    public AnimatedDrawable getToDraw() {
        // The result is kept once found; while it stays null, each call asks Assets2 again.
        if (toDraw == null && id != null) {
            toDraw = Assets2.getInstance().getImage(id);
        }
        return toDraw;
    }

    /**
     * Sets the region to the frame shown at the given time.
     */
    public TextureRegion getRegion(TextureRegion region, double animState) {
        // There is no null check here, so an image must exist before this is called.
        region.setRegion(getToDraw().getFrameRegion(animState));
        return region;
    }

    public ID getId() {
        return id;
    }

    /**
     * The time a plain drawable is drawn at: the shared animation clock.
     */
    public double getAnimState() {
        return ScreenUtils.stateTime;
    }

    public double getAnimationDuration() {
        AnimatedDrawable image = getToDraw();
        return image == null || image.getAnimation() == null ? 0 : image.getAnimationDuration();
    }

    /**
     * Width of the frame shown at the given time, scaled.
     */
    public float getWidth(double animState) {
        AnimatedDrawable image = getToDraw();
        // abs keeps a mirrored image, one with a negative scale, from reporting a negative width.
        return image == null || image.getAnimation() == null ? 0 : image.getFrameWidth(animState) * Math.abs(scaleX);
    }

    public float getHeight(double animState) {
        AnimatedDrawable image = getToDraw();
        return image == null || image.getAnimation() == null ? 0 : image.getFrameHeight(animState) * Math.abs(scaleY);
    }

    public float getWidth() {
        return getWidth(getAnimState());
    }

    public float getHeight() {
        return getHeight(getAnimState());
    }

    /**
     * Left edge for drawing at x with the given alignment and draw scale.
     */
    public float getXPosition(float x, float scale, double animState, int hAlign) {
        // getWidth already includes the own scaleX, and scale is only the call's factor. With
        // width 20 and scale 2: hAlign -1 gives x, 0 gives x - 20, and 1 gives x - 40.
        return x - (hAlign + 1) * 0.5f * getWidth(animState) * scale;
    }

    /**
     * Bottom edge for drawing at y with the given alignment and draw scale.
     */
    public float getYPosition(float y, float scale, double animState, int vAlign) {
        return y - (vAlign + 1) * 0.5f * getHeight(animState) * scale;
    }

    public void draw(Batch batch, float x, float y) {
        // Alignment -1 in both directions places the image's bottom-left corner at (x, y).
        draw(batch, x, y, 1f, 1f, getAnimState(), -1, -1, null);
    }

    public void draw(Batch batch, float x, float y, int hAlign, int vAlign) {
        draw(batch, x, y, 1f, 1f, getAnimState(), hAlign, vAlign, null);
    }

    public void draw(Batch batch, float x, float y, float scaleX, float scaleY) {
        draw(batch, x, y, scaleX, scaleY, getAnimState(), -1, -1, null);
    }

    public void draw(Batch batch, float x, float y, Color tint) {
        draw(batch, x, y, 1f, 1f, getAnimState(), -1, -1, tint);
    }

    public void draw(Batch batch, float x, float y, double animState) {
        draw(batch, x, y, 1f, 1f, animState, -1, -1, null);
    }

    /**
     * Draws the frame at animState, scaled by the given scale times the own one, tinted by the
     * batch colour times the given tint (or the own tint when null).
     */
    public void draw(Batch batch, float x, float y, float scaleX, float scaleY,
            double animState, int hAlign, int vAlign, Color tint) {
        AnimatedDrawable image = getToDraw();
        if (image == null) {
            return;
        }
        Color color = tint != null ? tint : this.tint;
        // The packed colour is saved first so that the batch colour can be put back after the
        // frame is drawn, and later draws are not tinted.
        float packed = batch.getPackedColor();
        Color batchColor = batch.getColor();
        // Multiplies per channel: a batch alpha of 0.5 with a tint alpha of 0.5 draws at 0.25.
        batch.setColor(batchColor.r * color.r, batchColor.g * color.g, batchColor.b * color.b, batchColor.a * color.a);

        // The call's scale alone is passed here, because the size already holds the own scale,
        // while drawFrame below gets the product of both.
        float drawX = getXPosition(x, scaleX, animState, hAlign);
        float drawY = getYPosition(y, scaleY, animState, vAlign);
        image.drawFrame(batch, drawX, drawY, scaleX * this.scaleX, scaleY * this.scaleY, animState, reducedSize, rotation);
        batch.setPackedColor(packed);
    }

    public Color getTint() {
        return tint;
    }

    public Drawable setTint(Color tint) {
        // Copies the values instead of keeping the given Color, and returns this so calls can be
        // chained.
        this.tint.set(tint);
        return this;
    }

    public void setTint(float r, float g, float b, float a) {
        tint.set(r, g, b, a);
    }

    public void setTintR(float r) {
        tint.r = r;
    }

    public void setTintG(float g) {
        tint.g = g;
    }

    public void setTintB(float b) {
        tint.b = b;
    }

    public void setTintA(float a) {
        tint.a = a;
    }

    public float getTintA() {
        return tint.a;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Scales the first frame to the given size; keepAspect uses the smaller of both scales for
     * both.
     */
    public void setScaleFromSize(float width, float height, boolean keepAspect) {
        AnimatedDrawable image = getToDraw();
        if (image == null) {
            return;
        }
        // Frame 0 sets the size, whatever frame is shown later.
        float sx = width / image.getFrameWidth(0);
        float sy = height / image.getFrameHeight(0);
        if (keepAspect) {
            // Example: a 100×50 target for a 20×20 frame gives sx 5 and sy 2.5, so both become
            // 2.5.
            sx = sy = Math.min(sx, sy);
        }
        setScale(sx, sy);
    }

    public void setScaleFromWidth(float width) {
        AnimatedDrawable image = getToDraw();
        if (image != null) {
            // Uses one scale for both axes, so the height follows the frame's aspect ratio.
            setScale(width / image.getFrameWidth(0));
        }
    }

    public void setScaleFromHeight(float height) {
        AnimatedDrawable image = getToDraw();
        if (image != null) {
            setScale(height / image.getFrameHeight(0));
        }
    }

    public float getReducedSize() {
        return reducedSize;
    }

    public void setReducedSize(float reducedSize) {
        this.reducedSize = reducedSize;
    }

    /**
     * equals asks the other object's canEqual, so a subclass that overrides this is never equal to
     * a plain Drawable.
     */
    public boolean canEqual(Object o) {
        return o instanceof Drawable;
    }

    /**
     * Compares the ID and the view settings, not the loaded image.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Drawable)) {
            return false;
        }
        Drawable other = (Drawable) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the floatToIntBits values used in hashCode.
        return ID.equals(id, other.id) && tint.equals(other.tint)
                && Float.compare(rotation, other.rotation) == 0
                && Float.compare(scaleX, other.scaleX) == 0
                && Float.compare(scaleY, other.scaleY) == 0
                && Float.compare(reducedSize, other.reducedSize) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields that equals compares, so equal drawables get equal hashes.
        int result = 1;
        result = result * 59 + (id == null ? 43 : id.hashCode());
        result = result * 59 + tint.hashCode();
        result = result * 59 + Float.floatToIntBits(rotation);
        result = result * 59 + Float.floatToIntBits(scaleX);
        result = result * 59 + Float.floatToIntBits(scaleY);
        result = result * 59 + Float.floatToIntBits(reducedSize);
        return result;
    }
}
