/*
 * Reflection helpers for primitive and wrapper types: toBoxed maps a primitive class to its
 * wrapper, defaultValue gives a zero or false value, and newDefaultInstance tries that default,
 * then an enum's first constant, then a no-argument constructor. newDefaultOrNull wraps the last
 * one and turns any exception into a printed stack trace and null.
 */
package com.drasavo.endcycle;

public class Instantiator {

    /**
     * Non-primitive classes come back as they are; for example int.class gives Integer.class and
     * void.class gives Void.class.
     */
    public static Class<?> toBoxed(Class<?> clazz) {
        if(!clazz.isPrimitive()) {
            return clazz;
        }else if(clazz == int.class) {
            return Integer.class;
        }else if(clazz == long.class) {
            return Long.class;
        }else if(clazz == boolean.class) {
            return Boolean.class;
        }else if(clazz == byte.class) {
            return Byte.class;
        }else if(clazz == char.class) {
            return Character.class;
        }else if(clazz == float.class) {
            return Float.class;
        }else if(clazz == double.class) {
            return Double.class;
        }else if(clazz == short.class) {
            return Short.class;
        }else if(clazz == void.class) {
            return Void.class;
        }else{
            return clazz;
        }
    }

    /**
     * Primitive and wrapper classes get the same value; for example both long.class and Long.class
     * give 0L, while any unlisted type gives null.
     */
    public static Object defaultValue(Class<?> clazz) {
        if(clazz == int.class || clazz == Integer.class) {
            return 0;
        }else if(clazz == long.class || clazz == Long.class) {
            return 0L;
        }else if(clazz == boolean.class || clazz == Boolean.class) {
            return false;
        }else if(clazz == float.class || clazz == Float.class) {
            return 0f;
        }else if(clazz == short.class || clazz == Short.class) {
            return (short)0;
        }else if(clazz == double.class || clazz == Double.class) {
            return 0d;
        }else{
            return null;
        }
    }

    /**
     * Catches Exception, so both the checked reflection errors and runtime errors from
     * newDefaultInstance end up as null.
     */
    public static <T> T newDefaultOrNull(Class<?> clazz) {
        try {
            return (T) newDefaultInstance(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object newDefaultInstance(Class<?> clazz)
            throws IllegalAccessException, InstantiationException {
        Object defaultValue = defaultValue(clazz);
        if(defaultValue != null) {
            return defaultValue;
        }else if(clazz.isEnum()) {
            // Takes index 0 of getEnumConstants, so an enum with no constants throws here.
            return clazz.getEnumConstants()[0];
        }else{
            // Needs a no-argument constructor the caller can access, or it throws.
            return clazz.newInstance();
        }
    }

}
