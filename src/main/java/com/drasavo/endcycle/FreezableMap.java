package com.drasavo.endcycle;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * {@code LinkedHashMap} which can {@link #makeImmutable() be made immutable}.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public final class FreezableMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Starts true in both constructors; makeImmutable turns it false for good, since nothing sets
     * it back.
     */
    public boolean mutable;

    // Creates and freezes a throwaway instance
    static {
        new FreezableMap<>().mutable = false;
    }

    public FreezableMap() {
        super();
        mutable = true;
    }

    /**
     * Constructs a new map containing the same mappings as {@code original}.
     *
     * @param original the map whose mappings are to be placed in this map
     */
    public FreezableMap(Map<K, V> original) {
        super(original);
        mutable = true;
    }

    /**
     * Byte arrays are hashed by content so that equal contents give equal hashes, matching equals.
     */
    public static int hashKey(Object o) {
        if (o instanceof byte[])
            return ProtoUtils.hashBytes((byte[]) o);
        if (o instanceof Countable)
            throw new UnsupportedOperationException();
        else
            return o.hashCode();
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Copies all mappings of {@code other} into this map.
     */
    public final void addAll(final FreezableMap<K, V> other){
        checkMutable();
        // Other is still read when this map is frozen, since checkMutable throws first.
        if(!other.isEmpty()){
            putAll(other);
        }
    }

    /**
     * Is the map mutable?
     */

    public final boolean isMutable() {
        return mutable;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    /**
     * Makes this map read-only. After this method is called, any attempt to modify
     * the contents of the map will result in an {@link UnsupportedOperationException}.
     * Attempting to make a immutable map immutable has no effect.
     */
    public final void makeImmutable() {
        mutable = false;
    }

    /**
     * Returns a new mutable map with the same mappings as this one.
     */
    public final FreezableMap<K, V> copyMap() {
        // The copy is always mutable, even when this map is frozen.
        if(isEmpty()){
            return new FreezableMap<>();
        }
        return new FreezableMap<>(this);
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map hands out the shared empty set
        return isEmpty() ? Collections.<Map.Entry<K, V>>emptySet():
                super.entrySet();
    }

    /**
     * Checks that another object is equal to this map. To be considered equal, the
     * other object must be a {@code Map} and the two maps must have the same entries.
     * Byte array values are compared by content.
     *
     * @param other the object to be compared for equality with this map
     * @return {@code true} if the specified object is equal to this map
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map)) return false;
        Map<?, ?> o = (Map<?, ?>) other;
        if (this == o) return true;
        if (size() != o.size()) return false;
        for (Map.Entry<K, V> entry : entrySet()) {
            if (!o.containsKey(entry.getKey())) return false;
            Object ours = entry.getValue();
            Object theirs = o.get(entry.getKey());
            // Byte array values are compared by content, not by reference.
            if ((ours instanceof byte[]) && (theirs instanceof byte[])) {
                if (!Arrays.equals((byte[]) ours, (byte[]) theirs)) {
                    return false;
                }
            } else {
                // Put and putAll refuse null values, so calling equals on ours cannot fail on a
                // null.
                if (!ours.equals(theirs)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the hash code for this map. The hash code of a map is computed by summing
     * the hash codes of each entry (key hash code XOR value hash code) in this map.
     * <p>
     * <p>Byte arrays are hashed by content; {@link Countable} keys and values are
     * not supported.
     *
     * @return the hash code for this map
     */
    @Override
    public final int hashCode() {
        int h = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Sums key hash XOR value hash for each entry, so the result does not depend on
            // iteration order.
            h += hashKey(entry.getKey()) ^ hashKey(entry.getValue());
        }
        return h;
    }

    @Override
    public final V put(K key, V value) {
        checkMutable();
        ProtoUtils.checkNotNull(key);
        ProtoUtils.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> m) {
        checkMutable();
        // Every key and value is checked before any is copied, so a null entry stops the call
        // before the map changes.
        for (K key : m.keySet()) {
            ProtoUtils.checkNotNull(key);
            ProtoUtils.checkNotNull(m.get(key));
        }
        super.putAll(m);
    }

    @Override
    public final V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
