package com.drasavo.endcycle;

/**
 * Callbacks for item insert, change and removal in a BaseListScreen.
 */
public interface ValueListener<T> {
   void onItemInserted(BaseListScreen<T> menu, T item, int index);

   void onRangeChanged(BaseListScreen<T> menu, T item, int index, int start, int end);

   void onRangeRemoved(BaseListScreen<T> menu, T item, int index, int start, int end);
}
