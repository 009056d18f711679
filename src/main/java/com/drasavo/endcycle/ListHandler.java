package com.drasavo.endcycle;

public final class ListHandler {
    /**
     * Always reports false, whatever the collection holds.
     */
    public static boolean isDisabled(SlotCollection t) {
        return false;
    }
    public static void setValue(SlotCollection t, int index, Object newValue) {
        t.insertAt(index, newValue);
    }
    public static void clearAt(SlotCollection t, int index) {
    }
    /**
     * Behaves like setValue; x and y are not used.
     */
    public static void setValueTimed(SlotCollection t, int index, Object newValue, float x, float y) {
        t.insertAt(index, newValue);
    }
}
