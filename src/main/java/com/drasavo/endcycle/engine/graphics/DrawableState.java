/*
 * Extends Drawable with its own drawing offset, default alignment, flip lock and animation clock,
 * and sends each draw overload here into the nine-argument draw, which adds the scaled offset,
 * optionally strips negative scales and then calls the superclass draw. Animation time is advanced
 * by update as delta times animSpeed, or taken from ScreenUtils.stateTime while useGlobalAnimState
 * is set; getAnimState chooses between the two and isAnimationDone compares the result with the
 * animation duration. set copies these extra fields only when the source is also a DrawableState.
 */
package com.drasavo.endcycle.engine.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.drasavo.endcycle.AnimatedDrawable;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;

/**
 * Drawable that adds its own position, alignment and animation state to the
 * drawn data.
 */
@KeepClass
public class DrawableState extends Drawable {

    /**
     * When false, negative scales don't flip the texture.
     */
    public boolean unlockedFlip = true;

    /**
     * Tells whether to use the global animation state instead of the own one.
     */
    public boolean useGlobalAnimState;

    /**
     * Drawing coordinates.
     */
    public float xPos;

    public float yPos;

    /**
     * Horizontal and vertical alignment.
     */
    public int hAlign = -1;
    /**
     * Both default to -1, and the draw overloads that read the fields pass these values on to the
     * superclass draw.
     */
    public int vAlign = -1;

    /**
     * Animation.
     */
    public float animSpeed = 1f;
    /**
     * Own clock: advanced by update and zeroed by resetAnimation, but only read while
     * useGlobalAnimState is false; it is also left out of equals and hashCode.
     */
    public double animState;

    /**
     * A subclass that overrides this to reject plain DrawableState instances keeps equals
     * symmetric, because equals asks the other object as well.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof DrawableState;
    }

    /**
     * Superclass state must match first; animState is not compared, so copies at different
     * animation times are equal, and Float.compare treats NaN as equal to NaN but 0.0 as unequal
     * to -0.0.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DrawableState)) {
            return false;
        }
        DrawableState other = (DrawableState) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (Float.compare(getXPos(), other.getXPos()) != 0) {
            return false;
        }
        if (Float.compare(getYPos(), other.getYPos()) != 0) {
            return false;
        }
        if (Float.compare(getAnimSpeed(), other.getAnimSpeed()) != 0) {
            return false;
        }
        if (isUnlockedFlip() != other.isUnlockedFlip()) {
            return false;
        }
        if (isUseGlobalAnimState() != other.isUseGlobalAnimState()) {
            return false;
        }
        if (getHAlign() != other.getHAlign()) {
            return false;
        }
        return getVAlign() == other.getVAlign();
    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with multiplier 59 and booleans as 79 or 97;
        // floatToIntBits agrees with Float.compare on equality, so equal objects hash alike.
        int result = super.hashCode();
        result = result * 59 + Float.floatToIntBits(getXPos());
        result = result * 59 + Float.floatToIntBits(getYPos());
        result = result * 59 + Float.floatToIntBits(getAnimSpeed());
        result = result * 59 + (isUnlockedFlip() ? 79 : 97);
        result = result * 59 + (isUseGlobalAnimState() ? 79 : 97);
        result = result * 59 + getHAlign();
        result = result * 59 + getVAlign();
        return result;
    }

    public float getAnimSpeed() {
        return animSpeed;
    }

    /**
     * @return The global animation state if {@link #useGlobalAnimState} is
     * set, else the own one.
     */
    @Override
    public double getAnimState() {
        // While global, update still changes the own animState, but that value is not seen until
        // the flag is cleared.
        return useGlobalAnimState ? ScreenUtils.stateTime : animState;
    }

    public int getHAlign() {
        return hAlign;
    }

    public int getVAlign() {
        return vAlign;
    }

    public float getXPos() {
        return xPos;
    }

    public float getYPos() {
        return yPos;
    }

    /**
     * With a duration of 0.5 and a state of 0.5, this already returns true.
     */
    public boolean isAnimationDone() {
        return getAnimationDuration() <= getAnimState();
    }

    public boolean isUnlockedFlip() {
        return unlockedFlip;
    }

    public boolean isUseGlobalAnimState() {
        return useGlobalAnimState;
    }

    /**
     * Resets animation state to starting state.
     */
    public void resetAnimation() {
        // Has no visible effect while useGlobalAnimState is set, since getAnimState then ignores
        // this field.
        animState = 0;
    }

    public void setAnimSpeed(float animSpeed) {
        this.animSpeed = animSpeed;
    }

    public void setAnimState(double animState) {
        this.animState = animState;
    }

    public void setHAlign(int hAlign) {
        this.hAlign = hAlign;
    }

    public void setPositions(float x, float y) {
        xPos = x;
        yPos = y;
    }

    public void setUnlockedFlip(boolean unlockedFlip) {
        this.unlockedFlip = unlockedFlip;
    }

    public void setUseGlobalAnimState(boolean useGlobalAnimState) {
        this.useGlobalAnimState = useGlobalAnimState;
    }

    public void setVAlign(int vAlign) {
        this.vAlign = vAlign;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    /**
     * Updates the animations state by given delta modified with {@link
     * #animSpeed}.
     */
    public void update(float delta) {
        // With delta 0.016 and animSpeed 2, the state advances by 0.032; a negative animSpeed runs
        // the clock backwards.
        animState += delta * animSpeed;
    }

    /**
     * Data from given drawable is copied into self.
     */
    @Override
    public void set(Drawable drawable) {
        // The superclass copies its own data first; a source that is a plain Drawable leaves this
        // instance's position, alignment, flags and clock unchanged.
        super.set(drawable);

        if (drawable instanceof DrawableState) {
            DrawableState drawableState = (DrawableState) drawable;
            this.xPos = drawableState.xPos;
            this.yPos = drawableState.yPos;
            this.animState = drawableState.animState;
            this.animSpeed = drawableState.animSpeed;
            this.unlockedFlip = drawableState.unlockedFlip;
            this.useGlobalAnimState = drawableState.useGlobalAnimState;
            this.hAlign = drawableState.hAlign;
            this.vAlign = drawableState.vAlign;
        }
    }

    public DrawableState() {
    }

    /**
     * Goes through set, so a DrawableState source also brings its position, clock and flags.
     */
    public DrawableState(Drawable drawable) {
        set(drawable);
    }

    /**
     * Passes the drawable to the superclass constructor instead of calling set, then places the
     * copy at x, y.
     */
    public DrawableState(Drawable drawable, float x, float y) {
        super(drawable);

        setPositions(x, y);
    }

    public DrawableState(AnimatedDrawable animatedDrawable) {
        super(animatedDrawable);
    }

    @Override
    public void draw(Batch batch, float x, float y) {
        // Uses the tint field together with the stored alignment, at scale 1.
        draw(batch, x, y, 1f, 1f, getAnimState(), hAlign, vAlign, tint);
    }

    public void draw(Batch batch, float x, float y, float scaleX, float scaleY,
            Color tint) {
        draw(batch, x, y, scaleX, scaleY, getAnimState(), hAlign, vAlign, tint);
    }

    @Override
    public void draw(Batch batch, float x, float y, int hAlign, int vAlign) {
        // The alignment given here replaces the hAlign and vAlign fields for this call, and no
        // tint is applied.
        draw(batch, x, y, 1f, 1f, getAnimState(), hAlign, vAlign, null);
    }

    @Override
    public void draw(Batch batch, float x, float y, float scaleX, float scaleY) {
        // Unlike the three-argument overload, this one passes a null tint instead of the tint
        // field.
        draw(batch, x, y, scaleX, scaleY, getAnimState(), hAlign, vAlign,
                null);
    }

    @Override
    public void draw(Batch batch, float x, float y, Color tint) {
        draw(batch, x, y, 1f,  1f, getAnimState(), hAlign, vAlign, tint);
    }

    @Override
    public void draw(Batch batch, float x, float y, double animState) {
        // The given animState replaces the clock from getAnimState for this single draw.
        draw(batch, x, y, 1f,  1f,  animState,hAlign, vAlign, null);
    }

    /**
     * For xPos 5 and scaleX 2, x grows by 10; with scaleX -1 the offset is mirrored to x minus 5.
     */
    @Override
    public void draw(Batch batch, float x, float y, float scaleX, float scaleY,
            double animState, int hAlign, int vAlign, Color tint) {
        // Use drawing coordinates when drawing
        x += xPos * scaleX;
        y += yPos * scaleY;
        // The offset above was already multiplied by the signed scale, so a locked flip still
        // mirrors xPos and yPos; only the texture itself stops flipping.
        if (!unlockedFlip) {
            // If flip is locked, moves coordinates back when flipped
            boolean flippedX = scaleX < 0;
            scaleX = Math.abs(scaleX);
            scaleY = Math.abs(scaleY);
            // Only the horizontal position is corrected for the removed flip. For hAlign 1, width
            // 10 and scaleX -2, x moves left by 10.
            if (flippedX) {
                x -= hAlign * 0.5f * getWidth(animState) * scaleX;
            }
        }
        
        super.draw(batch, x, y, scaleX, scaleY, animState, hAlign, vAlign, tint);
    }

}
