package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Base for on-screen panels that slide between hidden and shown as sizeLimit moves between 0 and
 * 1.
 */
public abstract class Widget
{
    // Progress of the transition between hidden and shown.
    public final BoundedFloat sizeLimit = new BoundedFloat(0, 1, 4);
    public boolean visible;
    /**
     * Anchors and offsets range from -1 to 1: -1 is the left or bottom, 0 the centre and 1 the
     * right or top.
     */
    public int anchorX = -1, anchorY = -1, offsetX = -1, offsetY = -1;
    public float width, height, x, y;
    public boolean centered;

    public Widget(float x, float y, float width, float height, boolean centered)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.centered = centered;
        // The widget starts hidden with its transition snapped to the limit, so it does not
        // animate on creation.
        setVisible(false);
        updateSizeLimit();
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setAnchorX(int anchorX)
    {
        this.anchorX = anchorX;
    }

    public void setAnchorY(int anchorY)
    {
        this.anchorY = anchorY;
    }

    public void setOffsetY(int offsetY)
    {
        this.offsetY = offsetY;
    }

    public float getOffsetHeight()
    {
        return height;
    }

    public float getPercentage()
    {
        return sizeLimit.getPercentage();
    }

    public int getAnchorY()
    {
        return anchorY;
    }

    public float getOffsetWidth()
    {
        return width;
    }

    /**
     * Set the content offset from anchor position
     */
    public void setOffsetX(int offsetX)
    {
        this.offsetX = offsetX;
    }

    public boolean isFocusable()
    {
        return false;
    }

    public boolean containsPoint(float x, float y)
    {
        // Only visible widgets are hit; the test uses drawn positions, so a widget that is
        // mid-slide is hit where it is drawn.
        return visible && x >= getDrawX() && x <= getDrawX() + width && y >= getDrawY() && y <= getDrawY() + height;
    }

    public void handleButton(InputEvent key)
    {

    }

    public void handleEvent(GameEvent event)
    {

    }

    public boolean handleTouch(TouchEvent event)
    {
        return false;
    }

    /**
     * Advances the show/hide transition.
     */
    public void advance(float delta)
    {
        moveSizeLimit(delta);
    }

    /**
     * Jumps the transition to the current visibility.
     */
    public void updateSizeLimit()
    {
        sizeLimit.toLimit(visible);
    }

    public boolean isAtLimit()
    {
        return sizeLimit.atLimit();
    }

    public boolean moveSizeLimit(float delta)
    {
        return sizeLimit.move(isShown(), delta);
    }

    public float getScreenX()
    {
        // For example, anchorX 0 and offsetX 0 on an 800-wide screen with width 100 give x + 400 -
        // 50.
        return x + (ScreenMetrics.getWidth() * 0.5f) * (anchorX + 1) - (getOffsetWidth() * 0.5f) * (offsetX + 1);
    }

    public float getScreenY()
    {
        return y + (ScreenMetrics.getHeight() * 0.5f) * (anchorY + 1) - (getOffsetHeight() * 0.5f) * (offsetY + 1);
    }

    public float getDrawX()
    {
        float screenX = getScreenX();
        if (!centered)
            return screenX;

        // Centred widgets slide horizontally: those right of the middle move off to the right and
        // the others to the left, fully at percentage 0.
        return screenX > ScreenMetrics.getWidth() * .5f ?
                screenX + (screenX - ScreenMetrics.getWidth() * .25f) * (1 - getPercentage()) :
                screenX - (width + screenX) * (1 - getPercentage());
    }

    public float getDrawY()
    {
        float screenY = getScreenY();
        // The check is the reverse of getDrawX, so only non-centred widgets slide vertically.
        if (centered)
            return screenY;

        return screenY > ScreenMetrics.getHeight() * .5f ?
                screenY + (screenY - ScreenMetrics.getHeight() * .25f) * (1 - getPercentage()) :
                screenY - (height + screenY) * (1 - getPercentage());
    }

    /**
     * Checks whether the widget is being shown.
     *
     * @return true if is shown
     */
    public boolean isShown()
    {
        return isVisible();
    }

    /**
     * Tells whether this widget is visible or not.
     *
     * @return {@code true} if this widget is visible, {@code false} otherwise.
     */
    public boolean isVisible()
    {
        return visible;
    }

    /**
     * Draws the widget.
     *
     * @param batch        The batcher to draw to.
     * @param offsetX    The screen's x offset.
     * @param offsetY    The screen's y offset.
     */
    public abstract void draw(DrawBatch batch, float offsetX, float offsetY);
}
