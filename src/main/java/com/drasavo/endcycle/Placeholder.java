/*
 * Final class with no members or behavior.
 */
package com.drasavo.endcycle;

public final class Placeholder {}
