package com.drasavo.endcycle;

/**
 * Callbacks for item insert, change and removal in a GridMenu.
 */
public interface ValueListener<T> {
   void onItemInserted(GridMenu<T> menu, T item, int index);

   void onRangeChanged(GridMenu<T> menu, T item, int index, int start, int end);

   void onRangeRemoved(GridMenu<T> menu, T item, int index, int start, int end);
}
