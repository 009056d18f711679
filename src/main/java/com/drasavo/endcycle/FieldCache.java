/*
 * A static map from class to FieldLookup. getFields asks the lookup registered for a class for its
 * Field array on every call.
 */
package com.drasavo.endcycle;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The fields of each attack and script class that their data sets, in the order the data lists
 * the values ({@link AttackAttributeRegistry} registers them at start).
 */
public class FieldCache {
    public static final Map<Class<?>, FieldLookup> lookups = new HashMap<>();

    public static void register(Class<?> type, FieldLookup lookup) {
        // Registering a class again replaces its earlier lookup.
        lookups.put(type, lookup);
    }

    /**
     * The registered fields of the class, or null when it has none registered.
     */
    public static Field[] getFields(Class<?> type) {
        FieldLookup lookup = lookups.get(type);
        return lookup == null ? null : lookup.getFields();
    }
}
