/*
 * Static helper whose apply ignores both its arguments.
 */
package com.drasavo.endcycle;

public final class EffectUtils {

    public static void apply(Updatable effect, float gauge) {}

}
