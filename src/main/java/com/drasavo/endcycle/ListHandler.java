/*
 * Static handlers for a slot list. Confirm and press both pass the chosen index and value to
 * onSelect, and press ignores the coordinates. Navigation does nothing, and onSpecial always
 * returns false.
 */
package com.drasavo.endcycle;

public final class ListHandler {
    public static boolean onSpecial(SlotCollection t) {
        return false;
    }
    public static void onConfirm(SlotCollection t, int index, Object newValue) {
        t.onSelect(index, newValue);
    }
    public static void onNavigate(SlotCollection t, int index) {
    }
    /**
     * Behaves like onConfirm; x and y are not used.
     */
    public static void onPress(SlotCollection t, int index, Object newValue, float x, float y) {
        t.onSelect(index, newValue);
    }
}
