/*
 * Unchecked exception that wraps another throwable as its cause, so callers need not declare it.
 */
package com.drasavo.endcycle;

public class GameException extends RuntimeException {
    public GameException(final Throwable e) {
        super(e);
    }
}
