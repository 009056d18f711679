/*
 * Callback that receives an item together with its integer index.
 */
package com.drasavo.endcycle;

public interface IndexedConsumer<T> {

    void accept(int index, T item);

}
