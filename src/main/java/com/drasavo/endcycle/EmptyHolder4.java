/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.drasavo.endcycle;

public final class EmptyHolder4 {
}
