/*
 * Lenient enum lookup by name, plus an ordinal comparison that accepts nulls.
 */
package com.drasavo.endcycle;

public abstract class EnumUtils {

    public static <T extends Enum<T>> T valueOf(Class<T> enumClass, String value) {
        return valueOrDefault(enumClass, value, null);
    }

    public static <T extends Enum<T>> T valueOrDefault(Class<T> enumClass, String value, T defaultValue) {
        try {
            return Enum.valueOf(enumClass, value);
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static <T extends Enum<T>> int compareNullable(T o1, T o2) {
        if (o1 == null && o2 == null) return 0;
        // Nulls sort after every constant. Non-null values follow declaration order, so ordinal 0
        // comes before ordinal 2.
        if (o1 != null && o2 == null) return -1;
        if (o2 != null && o1 == null) return 1;

        return Integer.compare(o1.ordinal(), o2.ordinal());
    }
}
