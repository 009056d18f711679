/*
 * Resolves a type to one registered key. It walks the superclass chain first and only then scans
 * for any key the type is assignable to. The three extra names only forward to findClosestClass.
 */
package com.drasavo.endcycle;

import java.util.Collection;

/**
 * Finds which of a set of registered classes applies to a type: the type itself, else its
 * nearest registered superclass, else a registered interface it implements. Callers name the
 * lookup four ways; each name is kept as called.
 */
public final class ClassLookup {

    private ClassLookup() {
    }

    /**
     * The registered class closest to type, or null when none applies.
     */
    public static Class<?> findClosestClass(Collection<? extends Class<?>> keys, Class<?> type) {
        // Climbs from type itself up to Object, so a registered superclass always wins over an
        // interface. For example, ArrayList with keys {List, AbstractList} gives AbstractList.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            if (keys.contains(c)) return c;
        }
        // This second pass returns the first assignable key in the collection's iteration order,
        // so when several interfaces match, the order of keys decides.
        for (Class<?> key : keys) {
            if (key.isAssignableFrom(type)) return key;
        }
        return null;
    }

    public static Class<?> findMatch(Collection<? extends Class<?>> keys, Class<?> type) {
        return findClosestClass(keys, type);
    }

    public static Class<?> findMatching(Collection<? extends Class<?>> keys, Class<?> type) {
        return findClosestClass(keys, type);
    }

    public static Class<?> findKey(Collection<? extends Class<?>> keys, Class<?> type) {
        return findClosestClass(keys, type);
    }
}
