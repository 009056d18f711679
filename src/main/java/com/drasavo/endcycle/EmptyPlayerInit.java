/*
 * Stateless marker implementation. The iterator constructor ignores its argument.
 */
package com.drasavo.endcycle;

public final class EmptyPlayerInit implements MarkerInterface2 {
    public EmptyPlayerInit() {
    }

    public EmptyPlayerInit(ByteStringIterator iterator) {
        this();
    }
}
