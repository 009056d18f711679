package com.drasavo.endcycle;

/**
 * Selection listener of a {@link BaseListScreen}: onSelect for the select key on an item, onConfirm
 * for the second confirm key or a click, onPress for a tap at x, y, onNavigate when the selection
 * moves and onSpecial for the special key. Unless overridden, a press or confirm acts as a select.
 */
public interface SlotCollection<T> {

    default boolean onSpecial() {
        return ListHandler.onSpecial(this);
    }

    void onSelect(int i, T item);

    default void onPress(int i, T item, float x, float y) {
        ListHandler.onPress(this, i, item, x, y);
    }

    default void onConfirm(int i, T item) {
        ListHandler.onConfirm(this, i, item);
    }

    default void onNavigate(int i) {
        ListHandler.onNavigate(this, i);
    }
}
