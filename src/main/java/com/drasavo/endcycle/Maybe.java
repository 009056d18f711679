/*
 * Holds an optional reference: of wraps any value, null included, while empty always returns one
 * shared instance cast to the asked type.
 */
package com.drasavo.endcycle;

/**
 * A value that may be absent.
 */
public final class Maybe<T> {
    private static final Maybe<?> EMPTY = new Maybe<>(null);

    /**
     * The value, null when absent.
     */
    public final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> empty() {
        return (Maybe<T>) EMPTY;
    }
}
