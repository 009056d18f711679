package com.drasavo.endcycle;

/**
 * Has no members; it only tags configuration implementations.
 */
public interface ConfigMarker {
}
