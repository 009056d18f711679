/*
 * Sorted small map keyed by field descriptors. Before the map is frozen through the parent class,
 * each repeated field's list value is replaced with an unmodifiable view.
 */
package com.drasavo.endcycle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ArraySmallMap<F extends ProtoFieldDescriptor<F>> extends SmallSortedMap<F, Object> {
    /**
     * @param capacity The maximum number of entries the array can hold.
     */
    public ArraySmallMap(int capacity) {
        super(capacity, null);
    }

    @Override
    public final void makeImmutable() {
        // The guard skips the wrapping once the map is already immutable. Both the first
        // getArraySize array slots and the entries from iterableEntries are visited, so wrapping
        // one group alone would leave some lists mutable.
        if (!isImmutable()) {
            for (int i = 0; i < getArraySize(); i++) {
                final Map.Entry<F, Object> entry = getEntry(i);
                if (entry.getKey().isRepeated()) {
                    // A repeated field must hold a List here; any other value makes this cast
                    // throw ClassCastException.
                    final List<?> value = (List<?>) entry.getValue();
                    entry.setValue(Collections.unmodifiableList(value));
                }
            }
            for (Map.Entry<F, Object> entry : iterableEntries()) {
                if (entry.getKey().isRepeated()) {
                    final List<?> value = (List<?>) entry.getValue();
                    entry.setValue(Collections.unmodifiableList(value));
                }
            }
        }
        super.makeImmutable();
    }
}
