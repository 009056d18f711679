/*
 * Immutable value tying an owner Identifier and an index to a Supplier2.
 */
package com.drasavo.endcycle;

public final class Binding {

    public final Identifier owner;
    public final int index;
    public final Supplier2<?> value;

    public Binding(Identifier owner, int index, Supplier2<?> value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }
}
