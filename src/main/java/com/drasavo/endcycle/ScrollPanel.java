/*
 * Keeps the scroll offsets of a ScrollArea and draws its two scrollbar thumbs. Mouse wheel, thumb
 * drags and direct content drags all become offset changes. The setters clamp the offsets to
 * between zero and the area's maximum. atMaxX and atMaxY remember when an axis is at its end, so
 * clampToBounds can keep it there as the content grows. A press on a thumb sets draggingX or
 * draggingY, and a press elsewhere can start the DragTracker. Both register this panel as the
 * active input listener, and reset undoes both.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class ScrollPanel implements InputListener, DragTracker.DragListener {
    // Magic numbers
    public static final float SCROLL_SPEED = 15f;

    // Dependencies
    public final ScrollArea area;
    public final Drawable scrollerX = Drawables.Scroller_X.get();
    public final Drawable scrollerY = Drawables.Scroller_Y.get();
    public final DragTracker touchTracker = new DragTracker(this);
    /**
     * Offsets at the moment a content drag starts; onDrag applies the tracker's drag distance to
     * them.
     */
    public Vector2 dragStart;

    // Values
    public float offsetX;
    public float offsetY;
    public boolean atMaxX;
    public boolean atMaxY;
    public boolean draggingX;
    public boolean draggingY;

    public ScrollPanel(final ScrollArea area) {
        this.area = area;
    }

    public float getScrollX() {
        return offsetX;
    }

    @Override
    public boolean addButtonTips(final ButtonTips tips) {
        return draggingX || draggingY;
    }

    public float getScrollY() {
        return offsetY;
    }

    /**
     * Wheel input scrolls horizontally while left Shift is held, and vertically otherwise.
     */
    public void scrollBy(final float offset) {
        if (Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)) {
            setOffsetX(getScrollX() + offset);
        } else {
            setOffsetY(getScrollY() + offset);
        }
    }

    public void setOffsetX(float offsetX) {
        // If the area cannot scroll this way, the maximum is 0, so the offset stays at 0 and
        // atMaxX is true. With a maximum of 200, a value of 250 becomes 200 and sets atMaxX, and
        // -10 becomes 0.
        final float maxOffsetX = area.canScrollHorizontally() ? area.getMaxScrollX() : 0;
        this.offsetX = MathUtils.clamp(offsetX, 0, maxOffsetX);
        this.atMaxX = this.offsetX == maxOffsetX;
    }

    public boolean isDraggingX() {
        return draggingX;
    }

    public boolean isDraggingY() {
        return draggingY;
    }

    public void reset() {
        draggingX = false;
        draggingY = false;
        // Unregisters the listener that setDragging or a content drag registered.
        InputManager.removeActiveListener(this);
        touchTracker.release();
    }

    @Override
    public boolean triggerButton(final InputEvent key) {
        // Button input is consumed only while a thumb is being dragged.
        return draggingX || draggingY;
    }

    @Override
    public boolean triggerTouch(final TouchEvent touch) {
        if (touch.isUp()) {
            // Read before reset clears the dragging flags.
            final boolean blocked = draggingX || draggingY;
            final boolean triggered = touchTracker.onTouchUp(touch);
            reset();
            // If the tracker handled the release, it is consumed only when the touch was a content
            // drag; otherwise only when a thumb was being dragged.
            return triggered ? touchTracker.isDragging() : blocked;
        }
        if (touch.isDragged()) {
            // A touch that the tracker consumes as a content drag never moves the thumbs.
            // Otherwise setOffsetsFromTouch moves only an axis whose thumb is being dragged.
            if (touchTracker.onTouchDragged(touch)) {
                return true;
            }
            setOffsetsFromTouch(touch.x, touch.y);
        }
        return draggingX || draggingY;
    }

    public void clampToBounds(final boolean edit) {
        // Without edit, an axis at its end moves to the new maximum, so it keeps following the end
        // as the content grows. With edit, or away from the end, the current offset is only
        // clamped to the new bounds.
        setOffsetX(atMaxX && !edit ? area.getMaxScrollX() : getScrollX());
        setOffsetY(atMaxY && !edit ? area.getMaxScrollY() : getScrollY());
    }

    @Override
    public void onDrag(float offsetX, float offsetY) {
        // New offsets are dragStart minus the drag's x distance and plus its y distance; the
        // setters then clamp them.
        setOffsetX(dragStart.x - offsetX);
        setOffsetY(dragStart.y + offsetY);
    }

    public void setOffsetY(float offsetY) {
        final float maxOffsetY = area.canScrollVertically() ? area.getMaxScrollY() : 0;
        this.offsetY = MathUtils.clamp(offsetY, 0, maxOffsetY);
        this.atMaxY = this.offsetY == maxOffsetY;
    }

    public boolean handleTouch(final TouchEvent input, final boolean allowDrag) {
        if (input.isScroll()) {
            // Wheel events are handled before any position check and are always consumed; one
            // wheel unit moves 15.
            scrollBy(input.y * SCROLL_SPEED);
            return true;
        }
        final boolean onXAxis = isInXRange(input.x);
        final boolean onYAxis = isInYRange(input.y);

        boolean onBlock = true;

        if (input.isDown() && input.isPrimary()) {
            if (onXAxis || onYAxis) {
                // A press on the bottom bar (y near the viewport's y) drags the horizontal offset,
                // and one on the right bar drags the vertical offset. In both cases the thumb
                // jumps under the finger at once.
                setDragging(onYAxis, onXAxis);
                setOffsetsFromTouch(input.x, input.y);
            } else if (allowDrag) {
                // Start the touchTracker in case the user wants to drag the screen around directly
                touchTracker.onTouchDown(input);
                dragStart = new Vector2(offsetX, offsetY);
                InputManager.activateListener(this);
            }
        }

        // Only touches over a bar report true; a press that starts a content drag reports false.
        return onXAxis || onYAxis ? onBlock : false;
    }

    public final boolean isInYRange(final float touchY) {
        // The horizontal bar's band is the viewport's y plus or minus half the horizontal thumb's
        // height. A thumb 8 high accepts local y strictly between -4 and 4. The band exists only
        // when horizontal scrolling is possible.
        final float localY = touchY - area.getViewportY();
        final float scrollerPadding = scrollerX.getHeight() * 0.5f;
        return area.canScrollHorizontally()
                && localY > -scrollerPadding && localY < scrollerPadding;
    }

    public boolean isDragScrolling() {
        return touchTracker.isDragging();
    }

    /**
     * True while the panel is being dragged: by a scrollbar thumb, or by its content while the
     * touch is still held (the tracker keeps its drag flag after the release).
     */
    public boolean isScrolling() {
        return draggingX || draggingY || (isHeld() && isDragScrolling());
    }

    public void setOffsetsFromTouch(final float touchX, final float touchY) {
        if (draggingY) {
            final float scrollerPadding = scrollerX.getHeight() * 0.5f;
            // top is where the thumb's travel starts, and bottom is the length of that travel, not
            // a coordinate. A touch at top gives the maximum offset, and one bottom units higher
            // gives 0. With top 10, bottom 100 and touchY 60, the offset is half the maximum.
            final float top = area.getViewportY() + scrollerPadding + scrollerY.getHeight() * 0.5f;
            final float bottom = area.getViewportHeight() - scrollerPadding - scrollerY.getHeight();
            final float maxOffsetY = area.getMaxScrollY();
            setOffsetY((1 - (touchY - top) / bottom) * maxOffsetY);
        }
        if (draggingX) {
            final float scrollerPadding = scrollerY.getWidth() * 0.5f;
            // The same mapping without the inversion: a touch at left gives 0, and one right units
            // further gives the maximum. The setter clamps touches beyond either end.
            final float left = area.getViewportX() + scrollerPadding + scrollerX.getWidth() * 0.5f;
            final float right = area.getViewportWidth() - scrollerPadding - scrollerX.getWidth();
            final float maxOffsetX = area.getMaxScrollX();
            setOffsetX(((touchX - left) / right) * maxOffsetX);
        }
    }

    public boolean isOverThumb(final float screenX, final float screenY) {
        return isInXRange(screenX) || isInYRange(screenY);
    }

    public final boolean isInXRange(final float touchX) {
        // The vertical bar's band is centered on the viewport's right edge, reaching half the
        // vertical thumb's width to each side. It exists only when vertical scrolling is possible.
        final float localX = touchX - area.getViewportX();
        final float width = area.getViewportWidth();
        final float scrollerPadding = scrollerY.getWidth() * 0.5f;
        return area.canScrollVertically()
                && localX > width - scrollerPadding && localX < width + scrollerPadding;
    }

    public boolean isHeld() {
        return touchTracker.isPressed();
    }

    /**
     * True while a list still glides after the release: its eased scroll has not reached these
     * offsets yet. BaseListScreen snaps it while dragged or held, so it only glides afterwards.
     * Other areas have no eased scroll.
     */
    public boolean isFlinging() {
        if (area instanceof BaseListScreen) {
            final BaseListScreen<?> list = (BaseListScreen<?>) area;
            return !list.horizontalScroll.isSettled() || !list.verticalScroll.isSettled();
        }
        return false;
    }

    public final boolean setDragging(final boolean horizontal, final boolean vertical) {
        draggingX = horizontal;
        draggingY = vertical;
        InputManager.activateListener(this);
        return true;
    }

    public void draw(final DrawBatch batch, final float x, final float y) {
        final float maxOffsetY = area.getMaxScrollY();
        final float width = area.getViewportWidth();
        final float height = area.getViewportHeight();

        if (area.canScrollVertically()) {
            final float globalX = x + width;
            final float scrollerPadding = scrollerX.getHeight() * 0.5f;
            final float max = height - scrollerY.getHeight() - scrollerPadding;
            // Offset 0 puts the thumb at the top of its travel and the maximum puts it at the
            // bottom. With height 100, thumb height 10 and padding 4, max is 86, so a halfway
            // offset draws the thumb at y plus 47.
            final float scrollPercent = offsetY / maxOffsetY;
            final float globalY = y + scrollerPadding + (1 - scrollPercent) * max;
            // The thumb is tinted with the highlight color while it is being dragged.
            FontDraw.lookup(batch)
                    .setPosition(globalX, globalY)
                    .setTint(draggingY ? Colors.highlight : Colors.normal)
                    .setIndex(0).draw(scrollerY);
        }
        final float maxOffsetX = area.getMaxScrollX();

        if (area.canScrollHorizontally()) {
            final float globalY = y;
            final float scrollerPadding = scrollerY.getWidth() * 0.5f;
            final float max = width - scrollerX.getWidth() - scrollerPadding;
            final float scrollPercent = offsetX / maxOffsetX;
            // The horizontal thumb moves from left to right as offsetX grows from 0 to its
            // maximum.
            final float globalX = x + scrollPercent * max;
            FontDraw.lookup(batch)
                    .setPosition(globalX, globalY)
                    .setTint(draggingX ? Colors.highlight : Colors.normal)
                    .setLength(0).draw(scrollerX);
        }
    }

    @Override
    public void onDown(final float globalX, final float globalY) {
        RectDrawing.drawPoint(this, globalX, globalY);
    }

    @Override
    public void onRelease(final float width, final float height, final float globalX,
            final float globalY) {
        RectDrawing.drawRect(this, width, height, globalX, globalY);
    }

    @Override
    public void controllerConnected(final Controller controller) {
        // These remaining InputListener callbacks delegate to NullInputHandler, passing this
        // panel.
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public boolean handlesKeycode(final int key) {
        return NullInputHandler.consumesKeyTyped(this, key);
    }

    @Override
    public void controllerDisconnected(final Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public boolean keyDown(final int key) {
        return NullInputHandler.consumesKey(this, key);
    }

    @Override
    public boolean keyUp(final int key) {
        return NullInputHandler.consumesKeyUp(this, key);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }
}
