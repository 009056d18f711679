/*
 * Cursor wrapper that also exposes the window operations of the windowed cursor found beneath it.
 * The constructor peels off at most 10 CursorWrapper layers; if the cursor it reaches is not an
 * AbstractWindowedCursor, it throws IllegalArgumentException.
 */
package com.drasavo.endcycle;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

public class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor
{
    public AbstractWindowedCursor windowCursor;

    public WindowedCursorWrapper(Cursor cursor)
    {
        super(cursor);

        for(int depth = 0; depth < 10 && cursor instanceof CursorWrapper; ++depth)
        {
            cursor = ((CursorWrapper) cursor).getWrappedCursor();
        }

        if(cursor instanceof AbstractWindowedCursor)
        {
            this.windowCursor = (AbstractWindowedCursor) cursor;
        }
        else
        {
            throw new IllegalArgumentException("Unknown type: " + cursor.getClass().getName());
        }
    }

    public void setWindow(CursorWindow window)
    {
        // Window calls go straight to the innermost windowed cursor, bypassing any wrappers in
        // between.
        windowCursor.setWindow(window);
    }

    @Override
    public void fillWindow(int position, CursorWindow window)
    {
        windowCursor.fillWindow(position, window);
    }

    @Override
    public CursorWindow getWindow()
    {
        return windowCursor.getWindow();
    }

    @Override
    public Cursor getWrappedCursor()
    {
        // Returns the innermost windowed cursor, not the cursor passed to the constructor.
        return windowCursor;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition)
    {
        return windowCursor.onMove(oldPosition, newPosition);
    }
}
