/*
 * Stores an image ID with a scale and a colour. create builds a fresh Drawable from these on each
 * call, while getImage looks the image up each time without keeping it. equals and hashCode cover
 * all four fields, with null allowed for the ID and the colour.
 */
package com.drasavo.endcycle.engine.graphics;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.AnimatedDrawable;
import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

/**
 * A stored reference to an image with the scale and colour to draw it at; create() makes the
 * drawable.
 */
@KeepClass
public class DrawableId {

    public ID id;
    public float scaleX = 1;
    public float scaleY = 1;
    /**
     * A copy of white, so the shared constant is never changed through this field.
     */
    public Color color = new Color(Color.WHITE);

    public DrawableId() {
    }

    public DrawableId(Drawables drawable) {
        // Only the ID is taken; scale and colour keep their defaults.
        this.id = drawable.getId();
    }

    public DrawableId(ID id, float scaleX, float scaleY, Color color) {
        this.id = id;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // The given Color object itself is kept, so later changes to it show here, unlike
        // setColor, which stores a copy.
        this.color = color;
    }

    /**
     * A new drawable of the image with this scale and colour as tint.
     */
    public Drawable create() {
        // Each call returns a new drawable, and setTint copies the colour, so drawables made here
        // never share their tint with this object.
        Drawable drawable = new Drawable(id);
        drawable.setScale(scaleX, scaleY);
        drawable.setTint(color);
        return drawable;
    }

    public AnimatedDrawable getImage() {
        // A null ID gives null without asking Assets2.
        return id == null ? null : Assets2.getInstance().getImage(id);
    }

    public ID getId() {
        return id;
    }

    public void setDrawable(ID id) {
        this.id = id;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public Color getColor() {
        return color;
    }

    public DrawableId setColor(Color color) {
        this.color = new Color(color);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DrawableId)) {
            return false;
        }
        DrawableId other = (DrawableId) o;
        // The colour comparison allows null on either side, since the four-argument constructor
        // may store null.
        return ID.equals(id, other.id) && Float.compare(scaleX, other.scaleX) == 0
                && Float.compare(scaleY, other.scaleY) == 0
                && (color == null ? other.color == null : color.equals(other.color));
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (id == null ? 43 : id.hashCode());
        result = result * 59 + Float.floatToIntBits(scaleX);
        result = result * 59 + Float.floatToIntBits(scaleY);
        result = result * 59 + (color == null ? 43 : color.hashCode());
        return result;
    }
}
