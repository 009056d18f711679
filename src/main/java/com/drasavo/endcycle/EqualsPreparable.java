/*
 * Has one method, which callers run before comparing two instances with equals.
 */
package com.drasavo.endcycle;

/**
 * Data whose fields must be brought into a comparable state (defaults filled in, nested data
 * prepared) before equals is used on it.
 */
public interface EqualsPreparable {
    void prepareEquals();
}
