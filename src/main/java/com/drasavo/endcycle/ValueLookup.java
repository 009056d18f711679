package com.drasavo.endcycle;

import com.drasavo.utils.java.Objects;
import com.drasavo.utils.java.Supplier;

import java.util.List;

/**
 * Looks up the entry of {@link #getValues()} whose value
 * equals a given reference.
 *
 */
public abstract class ValueLookup<T, R> {
    /**
     * Supplies the object returned by {@link #getObject()}
     */
    public Supplier<Object> objectSupplier;

    /**
     * Returns the first match in list order, or null when none matches. Objects.equals is used for
     * the comparison.
     */
    public final T find(R ref) {
        for (T t : getValues()) {
            if (Objects.equals(getValue(t), ref)) {
                return t;
            }
        }
        return null;
    }

    public abstract R getValue(T value);

    public abstract List<T> getValues();

    /**
     * The cast is unchecked, so a wrong E fails at the caller's use site.
     */
    public <E> E getObject() {
        return (E) objectSupplier.get();
    }

    public void setObjectSupplier(Supplier<Object> objectSupplier) {
        this.objectSupplier = objectSupplier;
    }
}
