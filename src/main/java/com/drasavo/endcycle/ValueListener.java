package com.drasavo.endcycle;

/**
 * Told of an item held in a BaseListScreen: onItemInserted when it has been held long enough to
 * count as pressed, onRangeChanged when it is let go at x, y (start, end).
 */
public interface ValueListener<T> {
   default void onItemInserted(BaseListScreen<T> menu, T item, int index) {
   }

   void onRangeChanged(BaseListScreen<T> menu, T item, int index, int start, int end);

   default void onRangeRemoved(BaseListScreen<T> menu, T item, int index, int start, int end) {
   }
}
