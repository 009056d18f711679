/*
 * Final class that implements LegacyMarker2 and adds no members of its own.
 */
package com.drasavo.endcycle;

public final class DefaultCallbacks implements LegacyMarker2 {

}
