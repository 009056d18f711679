package com.drasavo.endcycle;

/**
 * The screen on which a PositionProvider moves its entities.
 */
public interface MovementScreen<T> {
}
