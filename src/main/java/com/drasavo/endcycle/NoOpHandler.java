/*
 * Empty final class that implements LegacyMarker and adds no members or behavior.
 */
package com.drasavo.endcycle;

public final class NoOpHandler implements LegacyMarker {

}
