/*
 * An empty class whose only role is to implement ConfigMarker.
 */
package com.drasavo.endcycle;

public final class NullReImpl
        implements ConfigMarker
{
}
