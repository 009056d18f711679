package com.drasavo.endcycle.engine.graphics.patchworks;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.proguard.KeepClassName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines a {@link PatchworkSprite}'s state. Contains a list of {@link DrawableState}s which make up the
 * PatchworkSprite and how they should be displayed and animated.
 */
@KeepClassName
public class PatchworkState {

    public List<DrawableState> drawables = new ArrayList<>();
    public EmptyMarker defaultState;
    public double animationDuration;
    public int hAlign = -1;
    public int vAlign = -1;
    public float scaleX = 1;
    public float scaleY = 1;
    public float x;
    public float y;

    public PatchworkState() {
    }

    public PatchworkState(DrawableState[] drawableStates, EmptyMarker defaultState) {
        // Arrays.asList gives a fixed-size list, so add or remove on drawables throws after this
        // constructor; copy avoids this by starting from a new ArrayList.
        setDrawables(Arrays.asList(drawableStates));
        setDefaultState(defaultState);
    }

    public PatchworkState copy() {
        // Goes through createEmpty so subclasses that override it get copies of their own type.
        PatchworkState newState = createEmpty();

        for (DrawableState drawableState : getDrawables()) {
            newState.getDrawables().add(new DrawableState(drawableState));
        }

        newState.setDefaultState(getDefaultState());
        // Recomputed from the copied drawables rather than copied, so the duration always matches
        // the new list.
        newState.updateAnimationDuration();
        newState.setHAlign(getHAlign());
        newState.setVAlign(getVAlign());
        newState.setX(getX());
        newState.setY(getY());
        newState.setScaleX(getScaleX());
        newState.setScaleY(getScaleY());

        return newState;
    }

    public PatchworkState createEmpty() {
        return new PatchworkState();
    }

    /**
     * Base offset is always 0 here; subclasses may vary it over time.
     */
    public float getBaseOffsetAt(double stateTime) {
        return 0;
    }

    public void draw(DrawBatch batch, PatchworkSprite sprite, float x, float y, float width, float height, double stateTime, Color color) {
        if (drawables == null) {
            return;
        }

        // Each drawable is positioned from the same x and y
        for (int i = 0; i < drawables.size(); i++) {
            DrawableState drawable = drawables.get(i);

            // Scale is read through the per-time getters, so subclasses can animate it; here it
            // stays constant.
            float scaleX = getScaleXAt(stateTime);
            float scaleY = getScaleYAt(stateTime);

            // Position offsets are fractions of width and height; with scale 1 the scale delta
            // passed in is 0.
            float drawX = x + drawable.getXPosition(0F, scaleX - 1, stateTime, sprite.getFrame()) * width;
            float drawY = y + drawable.getYPosition(0F, scaleY - 1, stateTime, sprite.getFrameIndex()) * height;

            // Alignment offsets are added on top of the scaled offsets for this drawable only.
            drawX += drawable.getXPosition(0, width, stateTime, hAlign);
            drawY += drawable.getYPosition(0, height, stateTime, vAlign);

            // Each drawable runs at its own speed: with anim speed 2, stateTime 0.5 is drawn as
            // 1.0.
            drawable.draw(batch, drawX, drawY, width * scaleX, height * scaleY, stateTime * drawable.getAnimSpeed(), drawable.getHAlign(), drawable.getVAlign(), color);
        }
    }

    public float getXAt(double stateTime) {
        return getX();
    }

    public float getYAt(double stateTime) {
        return getY();
    }

    public float getScaleXAt(double stateTime) {
        return getScaleX();
    }

    public float getScaleYAt(double stateTime) {
        return getScaleY();
    }

    /**
     * A state with no drawables has duration 0 and counts as finished at once.
     */
    public boolean isFinished(double stateTime) {
        return stateTime >= animationDuration;
    }

    public int getHAlign() {
        return hAlign;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public double getAnimationDuration() {
        return animationDuration;
    }

    public int getVAlign() {
        return vAlign;
    }

    public EmptyMarker getDefaultState() {
        return defaultState;
    }

    public List<DrawableState> getDrawables() {
        return drawables;
    }

    /**
     * Sets the horizontal alignment of the PatchworkSprite.
     *
     * @param hAlign the horizontal alignment.
     */
    public void setHAlign(int hAlign) {
        this.hAlign = hAlign;
    }

    /**
     * Sets the horizontal scale of the PatchworkSprite.
     *
     * @param scaleX the horizontal scale.
     */
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    /**
     * Sets the vertical scale of the PatchworkSprite.
     *
     * @param scaleY the vertical scale.
     */
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Sets the x coordinate of the PatchworkSprite
     *
     * @param x the x coordinate.
     */
    public void setX(float x) {
        this.x = x;
    }

    /**
     * Sets the y coordinate of the PatchworkSprite.
     *
     * @param y the y coordinate.
     */
    public void setY(float y) {
        this.y = y;
    }

    /**
     * Sets the animation duration of the PatchworkSprite.
     *
     * @param animationDuration the animation duration.
     */
    public void setAnimationDuration(double animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Sets the vertical alignment of the PatchworkSprite.
     *
     * @param vAlign the vertical alignment.
     */
    public void setVAlign(int vAlign) {
        this.vAlign = vAlign;
    }

    /**
     * Updates the PatchworkSprite's drawable animation duration.
     */
    public void updateAnimationDuration() {
        // Starts from 0, so an empty list gives duration 0; the result is the longest drawable,
        // not the sum.
        animationDuration = 0;
        for (int i = 0; i < drawables.size(); i++) {
            Drawable drawable = drawables.get(i);
            animationDuration = Math.max(animationDuration, drawable.getAnimationDuration());
        }
    }

    /**
     * Sets the default state of the PatchworkSprite.
     *
     * @param defaultState the default state.
     */
    public void setDefaultState(EmptyMarker defaultState) {
        this.defaultState = defaultState;
    }

    /**
     * Sets the PatchworkSprite's drawables.
     *
     * @param drawables the list of drawables.
     */
    public void setDrawables(List<DrawableState> drawables) {
        // Keeps the given list itself; later changes to it are not reflected in animationDuration
        // until this is called again.
        this.drawables = drawables;
        updateAnimationDuration();
    }
}
