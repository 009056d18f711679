/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.drasavo.endcycle;

public final class NoOpHolder {}
