/*
 * Declares a final class with no fields or methods.
 */
package com.drasavo.endcycle;

public final class EmptyHolder {
}
