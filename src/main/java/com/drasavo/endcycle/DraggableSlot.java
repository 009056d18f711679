/*
 * Tracks one item being dragged out of a BaseListScreen. begin records the item as pending along
 * with its touch point. update advances a hold timer until confirm promotes the item to current,
 * registers it for input and adds it to the screen, where draw renders it centred under the
 * finger. Touch events on the same pointer move it or, on release, cancel it; cancel removes it
 * through release and resets index to -1 so a new begin is accepted. A ValueListener, if set, is
 * called on insertion, movement and release.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

@SuppressWarnings("WeakerAccess")
public class DraggableSlot<T>
        implements ScreenElement, InputListener
{

    public final BaseListScreen<T> board;
    /**
     * The bound is .2 on mobile and 0 elsewhere; begin relies on the zero bound to confirm at
     * once.
     */
    public final BoundedFloat holdProgress =
            new BoundedFloat(ScreenUtils.isMobile() ? .2f : 0);

    public T current;
    public T pending;
    /**
     * -1 means idle; begin ignores every call while index holds any other value.
     */
    public int index = -1;

    public int touchX;

    public int touchY;
    public int pointer;

    public ValueListener<T> listener;

    public DraggableSlot(BaseListScreen<T> board)
    {
        this.board = board;
    }

    public BoundedFloat getHoldProgress()
    {
        return holdProgress;
    }

    public T getCurrent()
    {
        return current;
    }

    public int getIndex()
    {
        return index;
    }

    public int getTouchX()
    {
        return touchX;
    }

    public int getTouchY()
    {
        return touchY;
    }

    @Override
    public void draw(final DrawBatch batch, final float alpha, final float scaledTime)
    {
        // Subtracting half a cell puts the item's centre, not its corner, at the touch point; for
        // example, cell width 64 and touchX 300 draw at x 268.
        board.drawItem(getCurrent(), getIndex(),
                getTouchX() - board.getCellWidth() * .5f,
                getTouchY() - board.getCellHeight() * .5f);
    }

    public final void confirm()
    {
        // pending is cleared here, so confirm acts only once per begin and later calls do nothing
        // until begin sets pending again.
        if (pending != null)
        {
            current = pending;
            pending = null;

            if (listener != null)
                listener.onItemInserted(board, current, index);
            InputManager.activateListener(this);
            board.getScreen().addObject(this);
        }
    }

    public void cancel()
    {
        // release must run first, while current is still set, so the listener receives the item
        // with its last index and position.
        release();
        pending = null;
        index = -1;
    }

    public final void release()
    {
        // When nothing was confirmed, such as a press let go before the hold finished, release
        // does nothing.
        if (current != null)
        {
            InputManager.removeActiveListener(this);
            board.getScreen().removeObject(this);
            if (listener != null)
                listener.onRangeChanged(board, current, index, touchX, touchY);
            current = null;
        }
    }

    @Override
    public boolean triggerTouch(final TouchEvent event)
    {
        // Events from other pointers return false so they reach other listeners; events on the
        // tracked pointer are always consumed.
        if (event.pointer == pointer)
        {
            if (event.isDragged())
                moveTo(event.x, event.y);
            else if (event.isReleased())
                cancel();

            return true;
        }
        return false;
    }

    @Override
    public void update(final float delta)
    {
        if (pending != null)
        {
            if (!holdProgress.increase(delta))
                confirm();
        }
    }

    public void setListener(final ValueListener<T> listener)
    {
        this.listener = listener;
    }

    public void cancelIfPointer(final int pointer)
    {
        if (this.pointer == pointer)
            cancel();
    }

    public void begin(final int index, final T value, final int pointer, final int x, final int y)
    {
        if (this.index == -1)
        {
            this.index = index;
            this.pending = value;
            this.pointer = pointer;
            this.touchX = x;
            this.touchY = y;
            holdProgress.toMin();
            // With the non-mobile bound of 0, the progress is already at its maximum after toMin,
            // so the item is confirmed here instead of waiting for update.
            if (holdProgress.atMax())
                confirm();
        }
    }

    public final void moveTo(final int x, final int y)
    {
        touchX = x;
        touchY = y;
        if (listener != null)
            listener.onRangeRemoved(board, current, index, x, y);
    }

    @Override
    public byte getLayer()
    {
        return 15;
    }

    @Override
    public boolean triggerButton(final InputEvent event)
    {
        // Claims every button event while this listener is active.
        return true;
    }
}
