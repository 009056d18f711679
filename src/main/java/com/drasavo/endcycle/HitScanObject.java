/*
 * Draws and times one hit-scan beam on the battle field. init takes the field from the
 * BattleScreen, so getX, getY and draw need init to have run first. setDrawables and end both
 * reset time, and update advances it. Once ending, the beam turns inactive, which remove reports
 * so that it is dropped. rangeY is only stored and returned.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * The beam of a hit-scan attack: drawn from the front edge of its origin tile across rangeX tiles,
 * the body repeated and the end piece at the far end, mirrored when turned. end() lets the current
 * drawables play once more before the beam goes; deactivate() removes it at once.
 */
public class HitScanObject extends BaseScreenObject {
    public final int originX;
    public final int originY;
    public final int rangeX;
    public final int rangeY;
    public final boolean turned;
    public Drawable drawable;
    public Drawable drawableEnd;
    public float drawableX;
    public float drawableY;
    public boolean active = true;
    public boolean ending;
    public float time;
    public BattlePanelGrid field;

    public HitScanObject(int originX, int originY, int rangeX, int rangeY, boolean turned) {
        this.originX = originX;
        this.originY = originY;
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        this.turned = turned;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        field = ((BattleScreen) screen).getField();
    }

    /**
     * The sign mirrors both the x offsets and the horizontal scale the drawables are drawn with.
     */
    public int getTurn() {
        return turned ? -1 : 1;
    }

    /**
     * The x where the beam starts: the edge of the origin tile facing the user.
     */
    public float getX() {
        // Facing right, this is the tile's left edge plus drawableX. Turned, it is the tile's
        // right edge minus drawableX, so the offset always points along the beam.
        return field.toScreenX(originX) + (turned ? field.getPanelWidth() : 0) + drawableX * getTurn();
    }

    public float getY() {
        return field.toScreenY(originY) + drawableY;
    }

    public void setDrawables(Drawable drawable, Drawable drawableEnd) {
        this.drawable = drawable;
        this.drawableEnd = drawableEnd;
        time = 0;
    }

    /**
     * The drawables now set play to their end, then the beam is removed.
     */
    public void end() {
        ending = true;
        time = 0;
    }

    public void deactivate() {
        active = false;
    }

    @Override
    public void update(float delta) {
        time += delta;
        // With no body drawable, an ended beam goes on the next update. Otherwise it lasts the
        // body's animation duration, counted from end().
        if (ending && (drawable == null || time >= drawable.getAnimationDuration())) {
            active = false;
        }
    }

    @Override
    public boolean remove() {
        return !active;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        // Example: rangeX 3 with 40-wide panels gives 120. A 32-wide body is drawn at 0, 32, 64
        // and 96, with the last copy reaching past 120, and the end piece sits at 120.
        float length = rangeX * field.getPanelWidth();
        float x = getX() + offsetX;
        float y = getY() + offsetY;
        // The width check keeps the loop from running forever on a zero-width body.
        if (drawable != null && drawable.getWidth() > 0) {
            for (float done = 0; done < length; done += drawable.getWidth()) {
                drawable.draw(batch, x + done * getTurn(), y, getTurn(), 1, time, -1, -1, null);
            }
        }
        if (drawableEnd != null) {
            drawableEnd.draw(batch, x + length * getTurn(), y, getTurn(), 1, time, -1, -1, null);
        }
    }

    @Override
    public byte getLayer() {
        return 5;
    }

    @Override
    public float getComparisonKey() {
        // The key is the screen y including drawableY, so beams order by row and then by offset.
        return getY();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawableEnd() {
        return drawableEnd;
    }

    public void setDrawableEnd(Drawable drawableEnd) {
        this.drawableEnd = drawableEnd;
    }

    public float getDrawableX() {
        return drawableX;
    }

    public void setDrawableX(float drawableX) {
        this.drawableX = drawableX;
    }

    public float getDrawableY() {
        return drawableY;
    }

    public void setDrawableY(float drawableY) {
        this.drawableY = drawableY;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public int getRangeX() {
        return rangeX;
    }

    public int getRangeY() {
        return rangeY;
    }

    public boolean isTurned() {
        return turned;
    }

    public boolean isActive() {
        return active;
    }
}
