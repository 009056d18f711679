/*
 * Reports every surface as unavailable: isAvailable returns false for any input.
 */
package com.drasavo.endcycle;

public final class ChecksUtil {
    public static boolean isAvailable(RenderSurface surface) {
        return false;
    }
}
