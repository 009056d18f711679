/*
 * Row sets that combine counting, positional reads, iteration, releasing and closing. close() is
 * redeclared without IOException.
 */
package com.drasavo.endcycle;

import java.io.Closeable;

/**
 * Releasable rows that can be counted, read by position and iterated.
 */
public interface ResultIterable<T> extends Iterable<T>, Releasable, Closeable {
    int getCount();

    T get(int position);

    @Override
    void close();
}
