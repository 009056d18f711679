/*
 * Declares a final, memberless class whose only trait is implementing Marker6.
 */
package com.drasavo.endcycle;

public final class FlagMarker
        implements Marker6 {

}
