/*
 * Single-method callback through which an operation reports a boolean result.
 */
package com.drasavo.endcycle;

public interface BooleanCallback {
    void onResult(boolean value);
}
