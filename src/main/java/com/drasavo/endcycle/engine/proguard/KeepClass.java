/*
 * Marker annotation with no members; with default retention, reflection cannot see it.
 */
package com.drasavo.endcycle.engine.proguard;

public @interface KeepClass {
}
