/*
 * Keeps a two-level map, owner first and key second, whose inner maps are made on the first put
 * and dropped only by clear. get, put and attachTo all go through it, and owners and keys match by
 * HashMap equality.
 */
package com.drasavo.endcycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the length of one battle, filed under an owner (an entity, a party...) and a key.
 */
public class BattleDataStore {
    public final Map<Object, Map<Object, Object>> values = new HashMap<>();

    public void put(Object owner, Object key, Object value) {
        Map<Object, Object> ownValues = values.get(owner);
        // The owner's own map is made when its first value arrives.
        if (ownValues == null) {
            ownValues = new HashMap<>();
            values.put(owner, ownValues);
        }
        ownValues.put(key, value);
    }

    /**
     * Null when nothing is filed under the owner and key.
     */
    public Object get(Object owner, Object key) {
        Map<Object, Object> ownValues = values.get(owner);
        // Null here cannot tell a missing value from a stored null, and attachTo hands back either
        // as the old value.
        return ownValues == null ? null : ownValues.get(key);
    }

    /**
     * Files the value and hands back the one it replaces, or null.
     */
    public Object attachTo(Object owner, Object key, Object value) {
        Object old = get(owner, key);
        put(owner, key, value);
        return old;
    }

    public void clear() {
        values.clear();
    }
}
