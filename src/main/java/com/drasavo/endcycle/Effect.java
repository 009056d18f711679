package com.drasavo.endcycle;

/**
 * What a Modifier2 (the copies' cancellation token) is handed to act on when it fires; NullHandler is one that
 * does nothing.
 */
public interface Effect {
}
