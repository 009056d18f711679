/*
 * Final class with no fields, methods or declared constructors.
 */
package com.drasavo.endcycle;

public final class EmptyHolder5 {
}
