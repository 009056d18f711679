package com.drasavo.endcycle;

/**
 * The default methods of {@link BattleView}.
 */
public final class BattleViewDefaults {

    /**
     * A view that draws to whatever box it is given needs no resizing.
     */
    public static void updateSize(BattleView view, float width, float height) {
    }
}
