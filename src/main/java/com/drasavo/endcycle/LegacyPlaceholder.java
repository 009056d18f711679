/*
 * Deprecated empty interface that declares no methods or constants.
 */
package com.drasavo.endcycle;

@Deprecated
public interface LegacyPlaceholder
{}
