package com.drasavo.endcycle;

/**
 * An entity that a PositionProvider moves; T is the type of what it carries.
 */
public interface MovingEntity<T> {
}
