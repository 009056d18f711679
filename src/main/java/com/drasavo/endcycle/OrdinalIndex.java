package com.drasavo.endcycle;

/**
 * Lookup from mode constant to switch case number.
 */
public final class OrdinalIndex {

    // Maps the 1-based mode constants to switch case numbers
    public static final int[] switchMap = new int[ModeTypes.Mode.values().length];

    static {
        // Each slot is guarded so a mode constant missing at runtime leaves that slot at 0 without
        // failing class load.
        try {
            switchMap[ModeTypes.Mode.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ModeTypes.Mode.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
